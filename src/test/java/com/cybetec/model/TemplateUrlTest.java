/*
 * Parses template links into TemplateUrl and checks every location derived from one: the template,
 * control and collection files beside it, the picture folders, suffix, file name and key, plus the
 * draft and rejected cases.
 */
package com.cybetec.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TemplateUrlTest {
    private static final String DATA = "https://h.example/devices/a/b/guid1/2/published";

    @Test
    public void htmlLinkNamesTheTemplateFiles() {
        // The cybetec scheme becomes https, and template.zip marks a published, not draft,
        // template; collections sit in a folder named after them, with "-3" added only when a
        // number is given.
        TemplateUrl url = TemplateUrl.fromHtmlLink("cybetec://h.example/devices/a/b/guid1/2/published/template.zip");
        assertFalse(url.isDraft());
        assertEquals("h.example", url.host);
        assertEquals(DATA + "/template.zip", url.getTemplateUrl());
        assertEquals(DATA + "/template.zip", url.getDataTemplateUrl());
        assertEquals(DATA + "/control.zip", url.getControlUrl());
        assertEquals(DATA + "/news/collection-news-3.zip", url.getCollectionUrl("news", 3));
        assertEquals(DATA + "/news/collection-news.zip", url.getCollectionUrl("news"));
        // Pictures drop the version and published segments, then pick small or large by the flag
        // and a folder named by the first letter: "abc" with true gives small/a/abc.zip.
        assertEquals("https://h.example/devices/a/b/guid1/small/a/abc.zip", url.getPicPath("abc", true));
        assertEquals("https://h.example/devices/a/b/guid1/large/x/xyz.zip", url.getTemplatePicPath("xyz", false));
        assertEquals("/guid1/2", url.getPathSuffix());
        assertEquals("template.xml", url.getTemplateFilename());
        assertEquals(DATA, url.getKey());
    }

    @Test
    public void draftLinksAndShortLinks() {
        TemplateUrl draft = TemplateUrl.fromHtmlLink(DATA + "/draft-template.zip");
        assertTrue(draft.isDraft());
        assertEquals(DATA + "/draft-template.zip", draft.getTemplateUrl());
        assertEquals("draft-template.xml", draft.getTemplateFilename());

        // A link with no scheme and host gives null instead of throwing.
        assertNull(TemplateUrl.fromHtmlLink("a/b/template.zip"));
    }
}
