/*
 * A result list of notice groups. Each group holds contents, and each content has a title, publish
 * date, image, link and carousel marker.
 */
package com.galvovex.entity;

import java.util.List;

public class NoticeListBean {
    private List<NoticeList> result;
    public List<NoticeList> getResult() { return result; }

    public static class NoticeList {
        private List<Content> contents;
        public List<Content> getContents() { return contents; }

        public static class Content {
            private String title;
            private String publishDate;
            private String img;
            private String url;
            /**
             * The carousel field is a string, not a boolean, so its meaning depends on the value
             * it is compared against.
             */
            private String carousel;
            public String getTitle() { return title; }
            public String getPublishDate() { return publishDate; }
            public String getImg() { return img; }
            public String getUrl() { return url; }
            public String getCarousel() { return carousel; }
        }
    }
}
