/*
 * Declares a fixed catalogue of form and data fields, each built through a small fluent Builder
 * that records its name, label, editability, save flag, widget type, data type, picker type,
 * repeat count and Android input-type flags. Each enum constant calls one of the static factory
 * helpers, which preset the widget type and sometimes the data type and save flag, and then chains
 * setters. The constructor copies the builder's values into public final fields and derives the
 * placeholder key and input type, so nothing changes after class initialisation.
 */
package com.cybetec.field;

import android.text.InputType;

public enum FieldName {
    /**
     * EMAIL keeps the default STRING data type, so its inputType becomes TYPE_CLASS_TEXT combined
     * with the email-address variation added here.
     */
    EMAIL(common("Email").desc("Email").edit().save().addInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)),
    FIRST_NAME(common("FirstName").desc("First name").edit().save()),
    MIDDLE_NAME(common("MiddleName").desc("Middle name").edit().save()),
    LAST_NAME(common("LastName").desc("Last name").edit().save()),
    /**
     * picker() already sets STRING, so BIRTHDAY's inputType is plain TYPE_CLASS_TEXT.
     */
    BIRTHDAY(picker("Birthday").desc("Birthday").save().pickerType(FieldPickerType.DATE)),
    /**
     * GENDER never calls desc, so its desc stays the builder default "?"; as a radio field it is
     * INTEGER and saved.
     */
    GENDER(radio("Gender")),
    /**
     * setInputType replaces the derived value entirely, so PHONE's inputType is TYPE_CLASS_PHONE
     * alone, with no text class mixed in.
     */
    PHONE(common("Phone").desc("Phone number").edit().save().setInputType(InputType.TYPE_CLASS_PHONE)),
    LOCATION(common("Location").desc("Location").edit().save()),
    ADDRESS(common("Address").desc("Street address").edit().save()),
    CITY(common("City").desc("City").edit().save()),
    STATE(combo("State").desc("State").save()),
    ZIP(common("Zip").desc("Zipcode").edit().save()),
    COUNTRY(common("Country").desc("Country").save()),
    USER_NAME(common("UserName").desc("User name").edit().save()),
    PASSWORD(common("Password").desc("Password").edit().save().addInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD)),
    /**
     * The password-change fields are editable but not saved, unlike PASSWORD above.
     */
    NEW_PASSWORD(common("NewPassword").desc("New Password").edit().addInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD)),
    CONFIRM_PASSWORD(common("ConfirmPassword").desc("Confirm Password").edit().addInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD)),
    OLD_PASSWORD(common("OldPassword").desc("Old Password").edit().addInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD)),

    SHIPPING_FIRST_NAME(common("ShippingFirstName").desc("Shipping first name").edit().save()),
    SHIPPING_LAST_NAME(common("ShippingLastName").desc("Shipping last name").edit().save()),
    SHIPPING_PHONE(common("ShippingPhone").desc("Shipping phone").edit().save().setInputType(InputType.TYPE_CLASS_PHONE)),
    SHIPPING_ADDRESS(common("ShippingAddress").desc("Shipping street address").edit().save()),
    SHIPPING_CITY(common("ShippingCity").desc("Shipping city").edit().save()),
    SHIPPING_STATE(combo("ShippingState").desc("Shipping state").save()),
    SHIPPING_ZIP(common("ShippingZip").desc("Shipping zipcode").edit().save()),
    SHIPPING_COUNTRY(combo("ShippingCountry").desc("Shipping country").save()),

    /**
     * None of the card fields call save(), so their save flag stays false.
     */
    CARD_FIRST_NAME(common("CardFirstName").edit()),
    CARD_LAST_NAME(common("CardLastName").edit()),
    CARD_TYPE(combo("CardType").desc("Credit card type")),
    /**
     * STRING_INTEGER is not STRING, so the derivation gives TYPE_CLASS_NUMBER here and for the two
     * card code fields below.
     */
    CARD_NUMBER(common("CardNumber").edit().dataType(FieldDataType.STRING_INTEGER)),
    CARD_MONTH(combo("CardMonth").desc("Credit card expiration month")),
    CARD_YEAR(combo("CardYear").desc("Credit card expiration year")),
    CARD_CVN(common("CardCVN").desc("Credit card SVN").edit().dataType(FieldDataType.STRING_INTEGER)),
    CARD_CVV(common("CardCVV").desc("Credit card SVV").edit().dataType(FieldDataType.STRING_INTEGER)),
    DONATIONS(combo("Donations").desc("Donation organization").save()),
    SHIPMENT_METHOD(combo("ShipmentMethod").desc("Shipment method").save()),
    SHIPMENT(common("Shipment").dataType(FieldDataType.MONEY)),
    TAX(common("Tax").dataType(FieldDataType.MONEY)),
    ORDER_NUMBER(common("OrderNumber")),
    EXPIRATION(picker("Expiration").pickerType(FieldPickerType.EXPIRATION)),

    /**
     * product() leaves the data type at the STRING default unless dataType is chained, as
     * SELECTION_SUMMARY shows.
     */
    FINAL_PRICE(product("FinalPrice").dataType(FieldDataType.MONEY)),
    FINAL_TOTAL(product("FinalTotal").dataType(FieldDataType.MONEY)),
    SELECTION_SUMMARY(product("SelectionSummary")),
    QUANTITY(product("Quantity").dataType(FieldDataType.INTEGER)),
    ADD_QUANTITY(common("AddQuantity").dataType(FieldDataType.INTEGER)),
    SUB_TOTAL(common("SubTotal").dataType(FieldDataType.MONEY)),
    LINE_SUB_TOTAL(product("LineSubTotal").dataType(FieldDataType.MONEY)),
    GRAND_TOTAL(common("GrandTotal").dataType(FieldDataType.MONEY)),
    TOTAL_QUANTITY(common("TotalQuantity").dataType(FieldDataType.INTEGER)),


    /**
     * NOTES sets the text class and the multi-line flag together because setInputType bypasses the
     * derivation; COMMENT reaches the same value through addInputType on a STRING field.
     */
    NOTES(common("Notes").desc("Notes").edit().save().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE)),
    SEARCH(common("Search").desc("Search").edit().save()),
    COUPON(common("Coupon").desc("Coupon").edit()),
    COUPON_DISCOUNT(common("PromoDiscount").desc("Coupon discount")),
    FACEBOOK_PICTURE(common("FacebookPicture")),
    PROFILE_PICTURE(common("ProfilePicture")),
    /**
     * A count of 5 appears only here, on VIDEO, and on ADDRESS_MULTI and LOCATION_MULTI; every
     * other constant keeps the builder default of 1.
     */
    PHOTO(common("Photo").count(5)),
    VIDEO(common("Video").count(5)),

    LAST_ERROR(common("LastError")),
    DEVICE_ID(common("DeviceId")),
    URL(common("URL").edit().save().addInputType(InputType.TYPE_TEXT_VARIATION_URI)),
    SID(common("SID").desc("SID").save()),
    COMMENT_TITLE(common("CommentTitle").desc("Comment title").edit()),
    COMMENT(common("Comment").desc("Comment").edit().addInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE)),
    COLLECTION_COUNT(article("CollectionCount").desc("Collection Count")),

    EDIT_1(common("Edit1").edit().save()),
    EDIT_2(common("Edit2").edit().save()),
    EDIT_3(common("Edit3").edit().save()),
    EDIT_4(common("Edit4").edit().save()),
    EDIT_5(common("Edit5").edit().save()),
    EDIT_6(common("Edit6").edit().save()),
    EDIT_7(common("Edit7").edit().save()),
    EDIT_8(common("Edit8").edit().save()),
    EDIT_9(common("Edit9").edit().save()),
    EDIT_10(common("Edit10").edit().save()),

    /**
     * The NUMBER_n fields keep STRING as dataType but set TYPE_CLASS_NUMBER explicitly, so their
     * inputType is numeric while dataType still reports STRING.
     */
    NUMBER_1(common("Number1").edit().setInputType(InputType.TYPE_CLASS_NUMBER)),
    NUMBER_2(common("Number2").edit().setInputType(InputType.TYPE_CLASS_NUMBER)),
    NUMBER_3(common("Number3").edit().setInputType(InputType.TYPE_CLASS_NUMBER)),
    NUMBER_4(common("Number4").edit().setInputType(InputType.TYPE_CLASS_NUMBER)),
    NUMBER_5(common("Number5").edit().setInputType(InputType.TYPE_CLASS_NUMBER)),
    NUMBER_6(common("Number6").edit().setInputType(InputType.TYPE_CLASS_NUMBER)),
    NUMBER_7(common("Number7").edit().setInputType(InputType.TYPE_CLASS_NUMBER)),
    NUMBER_8(common("Number8").edit().setInputType(InputType.TYPE_CLASS_NUMBER)),
    NUMBER_9(common("Number9").edit().setInputType(InputType.TYPE_CLASS_NUMBER)),
    NUMBER_10(common("Number10").edit().setInputType(InputType.TYPE_CLASS_NUMBER)),


    /**
     * checkbox() presets INTEGER data and save, so each of these constants gets TYPE_CLASS_NUMBER
     * and save true with no further calls.
     */
    CHECKBOX_1(checkbox("Check1")),
    CHECKBOX_2(checkbox("Check2")),
    CHECKBOX_3(checkbox("Check3")),
    CHECKBOX_4(checkbox("Check4")),
    CHECKBOX_5(checkbox("Check5")),
    CHECKBOX_6(checkbox("Check6")),
    CHECKBOX_7(checkbox("Check7")),
    CHECKBOX_8(checkbox("Check8")),
    CHECKBOX_9(checkbox("Check9")),
    CHECKBOX_10(checkbox("Check10")),

    MEMO_1(common("Memo1").edit().save().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE)),
    MEMO_2(common("Memo2").edit().save().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE)),
    MEMO_3(common("Memo3").edit().save().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE)),
    MEMO_4(common("Memo4").edit().save().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE)),
    MEMO_5(common("Memo5").edit().save().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE)),

    RADIO_1(radio("Radio1")),
    RADIO_2(radio("Radio2")),
    RADIO_3(radio("Radio3")),
    RADIO_4(radio("Radio4")),
    RADIO_5(radio("Radio5")),
    RADIO_6(radio("Radio6")),
    RADIO_7(radio("Radio7")),
    RADIO_8(radio("Radio8")),
    RADIO_9(radio("Radio9")),
    RADIO_10(radio("Radio10")),

    FREE_MEMORY(common("FreeMemory")),
    DOWNLOAD_SIZE(article("DownloadSize")),

    SLIDER_VALUE(common("SliderValue").save().dataType(FieldDataType.INTEGER)),
    DISTANCE_KM(article("DistanceKm")),
    DISTANCE_MI(article("DistanceMi")),
    SUBSCRIBER_ID(common("SubscriberID").save()),
    SUBSCRIBER_EXTERNAL_ID(common("SubscriberExternalID")),
    PORTAL_DEVICE_ID(common("PortalDeviceId").save()),
    RECORD_ID(common("RecordID")),
    SESSION_ID(common("SESSION_ID").edit()),

    ADVERTISER_ID(common("AdvertiserId")),
    RANDOM_NUMBER(common("RandomNumber").dataType(FieldDataType.INTEGER)),
    MARKETING_MATERIAL(checkbox("MarketingMaterial")),

    HEBREW_DATE(common("HebrewDate")),

    LAST_PAGE_COLLECTION(common("LastPageCollection")),
    STACK_PAGES_COLLECTION(common("StackPagesCollections")),

    /**
     * These reuse the names "Address" and "Location", so they share name and key with ADDRESS and
     * LOCATION and differ only in count, desc and edit.
     */
    ADDRESS_MULTI(common("Address").save().count(5)),
    LOCATION_MULTI(common("Location").save().count(5)),

    ITEM_NOTES(article("ItemNotes").edit().save()),
    /**
     * ITEM_PRICE is the only article field with a numeric data type, which gives it
     * TYPE_CLASS_NUMBER.
     */
    ITEM_PRICE(article("ItemPrice").edit().save().dataType(FieldDataType.INTEGER)),

    APP_VERSION(common("AppVersion")),
    PACKAGE_NAME(common("PackageName")),
    REDIRECT_TO(common("RedirectTo").dataType(FieldDataType.STRING).save()),
    ZOOM_PERCENT(common("ZoomPercent").save().dataType(FieldDataType.INTEGER)),
    USER_TYPE(common("UserType"));

    /**
     * Builder string, distinct from Enum.name(): for FIRST_NAME this field is "FirstName", while
     * name() returns "FIRST_NAME".
     */
    public final String name;
    public final String key;
    public final String desc;
    /**
     * Both flags stay false unless edit() or save() is chained, or the checkbox or radio factory
     * sets save.
     */
    public final boolean edit;
    public final boolean save;
    public final FieldType type;
    public final FieldDataType dataType;
    public final FieldPickerType pickerType;
    public final int count;
    public final int inputType;

    /**
     * Runs once per constant during class initialisation and copies every builder value, keeping
     * no reference to the Builder.
     */
    FieldName(Builder builder) {
        name = builder.name;
        // A char plus a String concatenates, so EMAIL's key is "$Email$"; constants that share a
        // name also share a key.
        key = '$' + name + '$';
        desc = builder.desc;
        edit = builder.edit;
        save = builder.save;
        type = builder.type;
        dataType = builder.dataType;
        pickerType = builder.pickerType;
        // An explicit input type wins; otherwise the class follows the data type, plus any extra flags
        inputType = builder.setInputType != -1 ? builder.setInputType
                : (( dataType == FieldDataType.STRING ? InputType.TYPE_CLASS_TEXT : InputType.TYPE_CLASS_NUMBER )
                | ( builder.addInputType != -1 ? builder.addInputType : 0 ));
        count = builder.count;
    }

    /**
     * Baseline factory with COMMON type, STRING data and no save; most constants start here.
     */
    private static Builder common(String name) {
        return new Builder(name).type(FieldType.COMMON);
    }

    /**
     * Both this factory and radio() preset INTEGER data and save, so chaining save() again on them
     * changes nothing.
     */
    private static Builder checkbox(String name) {
        return new Builder(name).type(FieldType.CHECKBOX).dataType(FieldDataType.INTEGER).save();
    }

    private static Builder radio(String name) {
        return new Builder(name).type(FieldType.RADIO).dataType(FieldDataType.INTEGER).save();
    }

    /**
     * picker() and combo() set STRING explicitly, which equals the builder default, so their
     * inputType starts from TYPE_CLASS_TEXT.
     */
    private static Builder picker(String name) {
        return new Builder(name).type(FieldType.PICKER).dataType(FieldDataType.STRING);
    }

    private static Builder combo(String name) {
        return new Builder(name).type(FieldType.COMBO).dataType(FieldDataType.STRING);
    }

    /**
     * product() and article() set only the type; data type, save and edit stay at the defaults
     * unless chained.
     */
    private static Builder product(String name) {
        return new Builder(name).type(FieldType.PRODUCT);
    }

    private static Builder article(String name) {
        return new Builder(name).type(FieldType.ARTICLE);
    }

    /**
     * Mutable collector for one constant's settings; each setter overwrites its field and returns
     * this for chaining, so when a setter is called twice the later value wins.
     */
    private static class Builder {
        String name;
        /**
         * Constants that never call desc() keep "?".
         */
        String desc = "?";
        boolean edit = false;
        boolean save = false;
        FieldType type = FieldType.COMMON;
        FieldDataType dataType = FieldDataType.STRING;
        /**
         * Every constant carries a pickerType; constants that are not pickers get DATE from this
         * default.
         */
        FieldPickerType pickerType = FieldPickerType.DATE;
        int count = 1;
        /**
         * A value of -1 marks both input-type fields as unset: setInputType then takes priority
         * over the derivation, while addInputType is ORed onto the derived class. For example,
         * COMMENT has STRING data and addInputType multi-line, giving TYPE_CLASS_TEXT |
         * TYPE_TEXT_FLAG_MULTI_LINE; a real value of -1 would be read as unset.
         */
        int setInputType = -1;
        int addInputType = -1;

        Builder(String name) {
            this.name = name;
        }

        Builder desc(String value) {
            desc = value;
            return this;
        }

        Builder edit() {
            edit = true;
            return this;
        }

        Builder save() {
            save = true;
            return this;
        }

        Builder dataType(FieldDataType value) {
            dataType = value;
            return this;
        }

        Builder type(FieldType value) {
            type = value;
            return this;
        }

        Builder pickerType(FieldPickerType value) {
            pickerType = value;
            return this;
        }

        Builder count(int value) {
            count = value;
            return this;
        }

        /**
         * The value is used verbatim as inputType, so it must include the input class, as NOTES
         * and the NUMBER_n constants do.
         */
        Builder setInputType(int value) {
            setInputType = value;
            return this;
        }

        /**
         * Holds a single flag set; a second call replaces the first instead of combining, so
         * several flags must be ORed together in one call.
         */
        Builder addInputType(int value) {
            addInputType = value;
            return this;
        }
    }
}
