// Stand-in for the AndroidAutoSize library (not served by any registry): a page's own design size for screen adaptation.
package me.jessyan.autosize.internal;

public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}
