/*
 * Wraps a list of areas, each carrying an id and a name. There are no setters, so the fields stay
 * null until they are filled from outside.
 */
package com.galvovex.entity;

import java.util.List;

public class BodyArea {
    private List<DefiniteArea> list;

    public List<DefiniteArea> getList() { return list; }

    public static class DefiniteArea {
        private String id;
        private String name;

        public String getId() { return id; }
        public String getName() { return name; }
    }
}
