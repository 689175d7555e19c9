package com.ralrarix.juduoduo.fragment;

import androidx.fragment.app.Fragment;

/**
 * Tab "recommend" of MainActivity. Its only caller creates it; nothing in the tree tells what it
 * shows, so it is an empty page.
 */
public class MainRecommendFragment extends Fragment {
}
