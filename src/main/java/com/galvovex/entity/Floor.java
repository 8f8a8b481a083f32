/*
 * Three-level floor guide: each floor has an image and named areas, and each area lists sub-areas
 * that carry only a name.
 */
package com.galvovex.entity;

import java.util.List;

public class Floor {
    private List<FloorBean> result;

    public List<FloorBean> getResult() { return result; }

    public static class FloorBean {
        private String image;
        private List<Areas> areas;

        public String getImage() { return image; }
        public List<Areas> getAreas() { return areas; }

        public static class Areas {
            private String name;
            /**
             * This reuses the name areas one level down; here the element type is the nested
             * AreasBean, not Areas.
             */
            private List<AreasBean> areas;

            public String getName() { return name; }
            public List<AreasBean> getAreas() { return areas; }

            public static class AreasBean {
                private String name;

                public String getName() { return name; }
            }
        }
    }
}
