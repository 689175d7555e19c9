package com.ralrarix.juduoduo.entry;

/**
 * One bottom menu tab: either local icons and a string resource, or icon urls and a name from the
 * tab config.
 */
public class MainMenuBean {
    private int selectImg;
    private int unSelectImg;
    private int text;
    private String clickImgUrl;
    private String defaultImgUrl;
    private String name;
    private boolean select;

    public MainMenuBean(int selectImg, int unSelectImg, int text, boolean select) {
        this.selectImg = selectImg;
        this.unSelectImg = unSelectImg;
        this.text = text;
        this.select = select;
    }

    public MainMenuBean(String clickImgUrl, String defaultImgUrl, String name, boolean select) {
        this.clickImgUrl = clickImgUrl;
        this.defaultImgUrl = defaultImgUrl;
        this.name = name;
        this.select = select;
    }

    public int getSelectImg() {
        return selectImg;
    }

    public int getUnSelectImg() {
        return unSelectImg;
    }

    public int getText() {
        return text;
    }

    public String getClickImgUrl() {
        return clickImgUrl;
    }

    public String getDefaultImgUrl() {
        return defaultImgUrl;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
