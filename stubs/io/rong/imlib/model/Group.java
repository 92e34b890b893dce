// Stand-in for the RongCloud IMLib group info (IM SDK not available here).
package io.rong.imlib.model;

public class Group {
    private final String id;
    private final String name;

    public Group(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
