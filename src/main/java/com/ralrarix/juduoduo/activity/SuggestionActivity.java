package com.ralrarix.juduoduo.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 意见反馈页。Callers only open it (SchemeRouter "feedback", the withdraw page); nothing in the
 * tree tells what the page shows or where a suggestion is sent, so it is empty.
 */
public class SuggestionActivity extends AppCompatActivity {
}
