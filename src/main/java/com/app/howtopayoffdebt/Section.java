package com.app.howtopayoffdebt;

/**
 * One grid cell or reading row: the title shown and the URL of the image Glide loads for it.
 */
public class Section {

    private String name;
    private String url;

    public Section(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
