package com.ralrarix.juduoduo;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The phone's calendar as apps reach it (content://com.android.calendar/calendars, events,
 * reminders), its rows kept in memory. Register it with
 * Robolectric.setupContentProvider(PhoneCalendar.class, "com.android.calendar").
 */
public class PhoneCalendar extends ContentProvider {

    /** Rows by table name, each with its "_id". */
    public final Map<String, List<ContentValues>> tables = new ConcurrentHashMap<>();

    public synchronized List<ContentValues> rows(String table) {
        return tables.computeIfAbsent(table, t -> new ArrayList<>());
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        List<ContentValues> rows = rows(uri.getPathSegments().get(0));
        Set<String> columns = new LinkedHashSet<>();
        columns.add("_id");
        for (ContentValues r : rows) columns.addAll(r.keySet());
        MatrixCursor cursor = new MatrixCursor(columns.toArray(new String[0]));
        for (ContentValues r : rows) {
            List<Object> row = new ArrayList<>();
            for (String c : columns) row.add(r.get(c));
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        String table = uri.getPathSegments().get(0);
        List<ContentValues> rows = rows(table);
        long id = rows.isEmpty() ? 1 : rows.get(rows.size() - 1).getAsLong("_id") + 1;
        ContentValues row = new ContentValues(values);
        row.put("_id", id);
        rows.add(row);
        return ContentUris.withAppendedId(Uri.parse("content://com.android.calendar/" + table), id);
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] args) {
        long id = ContentUris.parseId(uri);
        List<ContentValues> rows = rows(uri.getPathSegments().get(0));
        int before = rows.size();
        rows.removeIf(r -> r.getAsLong("_id") == id);
        return before - rows.size();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
