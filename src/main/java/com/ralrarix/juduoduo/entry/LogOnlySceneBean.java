package com.ralrarix.juduoduo.entry;

/**
 * Extra log field holding only the scene.
 */
public class LogOnlySceneBean {
    private String scene;

    public LogOnlySceneBean(String scene) {
        this.scene = scene;
    }
}
