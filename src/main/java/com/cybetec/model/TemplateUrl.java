/*
 * Builds download URLs for a template and its data from two base URLs and a draft or published
 * mode. The constructor trims a trailing slash and takes guid and edition from the data URL. It
 * sets isValid only when that parse succeeds, and fromHtmlLink returns null otherwise.
 * createDefault builds a shared default from build settings on first use, unless
 * setDefaultTemplate has already stored one. The getters append fixed file names, choosing draft
 * or published names by mode.
 */
package com.cybetec.model;

import com.cybetec.BuildConfig;
import com.cybetec.BuildFlavor;
import com.cybetec.Config;
import com.cybetec.TemplateMode;
import com.cybetec.util.device.DeviceUtils;
import com.cybetec.util.uri.UriUtils;

public class TemplateUrl {

    /**
     * Stays false when the data URL has fewer than three slash-separated segments, leaving
     * dataRootUrl, templateRootUrl and host null.
     */
    public boolean isValid = false;
    private String templateUrl;
    private String dataUrl;
    private String dataRootUrl;
    private String templateRootUrl;
    public String guid;
    private String edition;
    private TemplateMode mode;
    public String host;

    private TemplateUrl(String templateUrl, String dataUrl, TemplateMode mode) {
        this.mode = mode;
        // Only one trailing slash is removed, so getters can append "/name" without doubling it.
        this.templateUrl = fixUrl(templateUrl);
        this.dataUrl = fixUrl(dataUrl);

        String[] parts = this.dataUrl.split("/");

        // The data url ends with .../<guid>/<edition>/<last segment>
        try {
            // Example: ".../devices/p/g/e/published" splits into [..., "g", "e", "published"],
            // giving edition "e" and guid "g".
            edition = parts[parts.length-2];
            guid = parts[parts.length-3];
        } catch (ArrayIndexOutOfBoundsException ex) {
            return;
        }

        dataRootUrl = UriUtils.subUrl(dataUrl, 2);
        templateRootUrl = UriUtils.subUrl(templateUrl,2);
        host = UriUtils.getHost(dataUrl);
        isValid = true;
    }

    @Override
    public boolean equals(Object o) {
        // Compares only the template base URL, so mode and data URL do not affect equality.
        return o instanceof TemplateUrl && ((TemplateUrl) o).templateUrl.equals(templateUrl);
    }

    @Override
    public String toString() {
        return templateUrl;
    }

    private String fixUrl(String url) {
        if (url.endsWith("/")) {
            return url.substring(0, url.length()-1);
        }
        return url;
    }

    public String getTemplateUrl() {
        return templateUrl + (isDraft() ? "/draft-template.zip" : "/template.zip");
    }

    public String getDataTemplateUrl() {
        return dataUrl + (isDraft() ? "/draft-template.zip" : "/template.zip");
    }

    public String getControlUrl() {
        return dataUrl + "/control.zip";
    }

    public String getCollectionUrl(String collection, int pageIdx) {
        return dataUrl + "/" + collection + "/collection-" + collection + "-" + pageIdx + ".zip";
    }

    public String getCollectionUrl(String collection) {
        return dataUrl + "/" + collection + "/collection-" + collection + ".zip";
    }

    public String getPicPath(String picId, boolean isThumb) {
        // Pictures are grouped by the first character of the id: thumbnail id "abc" maps to
        // root/small/a/abc.zip, so picId must be non-empty.
        return dataRootUrl + "/" + (isThumb ? "small" : "large") + "/" + picId.charAt(0) + "/" + picId + ".zip";
    }

    public String getTemplatePicPath(String picId, boolean isThumb) {
        return templateRootUrl + "/" + (isThumb ? "small" : "large") + "/" + picId.charAt(0) + "/" + picId+ ".zip";
    }

    public String getTemplateFilename() {
        return isDraft() ? "draft-template.xml" : "template.xml";
    }

    public boolean isDraft() {
        return mode == TemplateMode.DRAFT;
    }

    /**
     * Two instances with the same data base URL share this key.
     */
    public String getKey() {
        return dataUrl;
    }

    public String getPathSuffix() {
        return "/" + guid + "/" + edition;
    }

    public static TemplateUrl fromHtmlLink(String uri) {
        if (uri.startsWith("cybetec")) {
            uri = uri.replaceFirst("cybetec", "https");
        }
        String url = uri.substring(0, uri.lastIndexOf('/'));
        // Any ending other than the draft file name counts as published.
        TemplateMode mode = uri.endsWith("draft-template.zip") ? TemplateMode.DRAFT : TemplateMode.PUBLISHED;
        TemplateUrl templateUrl = new TemplateUrl(url, url, mode);
        return templateUrl.isValid ? templateUrl : null;
    }

    private static String buildUrl(String templatePath) {
        return String.format("%s/devices/%s/published", Config.getServicesURL(), templatePath);
    }

    private static TemplateUrl sDefaultTemplate;

    public static void setDefaultTemplate(TemplateUrl defaultTemplate) {
        sDefaultTemplate = defaultTemplate;
    }

    public static TemplateUrl createDefault() {
        // Built once and cached, so later calls return the same instance until setDefaultTemplate
        // replaces it.
        if (sDefaultTemplate == null) {
            String loadingPath;
            if (DeviceUtils.sIsTabletDevice) {
                loadingPath = BuildConfig.PATH_PAD;
            } else {
                loadingPath = BuildConfig.PATH_CELL;
            }
            // With this flavor and Hebrew language, the template comes from a fixed path while the
            // data still uses the device path.
            String templatePath = (BuildFlavor.AIR_DOCTOR.isCurrent() && DeviceUtils.isHebrewLang()) ? "airdr2/adheb/3e54394f-5733-459b-9e49-f75231721ff8/2" : loadingPath;
            String templateUrl = buildUrl(templatePath);
            String dataUrl = buildUrl(loadingPath);
            sDefaultTemplate = new TemplateUrl(templateUrl, dataUrl, BuildConfig.TEMPLATE);
        }

        return sDefaultTemplate;
    }
}
