// Stand-in for the PLDroid ShortVideo SDK's PLBuiltinFilter (com.qiniu.pili.droid.shortvideo, not served).
package com.qiniu.pili.droid.shortvideo;

/** A colour filter by name, with its preview picture in the assets; an unnamed one is no filter. */
public class PLBuiltinFilter {

    private String name;
    private String assetFilePath;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAssetFilePath() {
        return assetFilePath;
    }

    public void setAssetFilePath(String assetFilePath) {
        this.assetFilePath = assetFilePath;
    }
}
