/*
 * Writes reminder events into the system calendar through the CalendarContract content provider.
 * addEvent gets a calendar id from getOrCreateCalendarId, which queries the calendars table and,
 * if it finds none, inserts this app's calendar through createCalendar and queries again. addEvent
 * then inserts an event and a reminder row linked by the event's id. deleteEventsByTitle scans the
 * events table and deletes rows whose title matches exactly. Every call goes through the content
 * resolver, so the app needs the calendar permissions.
 */
package com.ralrarix.juduoduo.util;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.ralrarix.juduoduo.app.MvpApplication;

import java.util.Calendar;
import java.util.TimeZone;

public class CalendarUtil {
    /**
     * Name, account and display values used only by createCalendar; the account name and type also
     * become its URI query parameters.
     */
    public static String calendarName = "boohee";
    public static String accountEmail = "BOOHEE@boohee.com";
    public static String accountType = "com.android.boohee";
    public static String calendarDisplayName = "BOOHEE账户";

    /**
     * Raw content URIs for the calendars, events and reminders tables, parsed again on each use.
     */
    public static String calendarsUri = "content://com.android.calendar/calendars";
    public static String eventsUri = "content://com.android.calendar/events";
    public static String remindersUri = "content://com.android.calendar/reminders";

    /**
     * Inserts as a sync adapter, because the provider accepts new calendars only from sync
     * adapters, and that mode requires the account name and type as URI parameters matching the
     * row. Returns the new row id, or -1 when the insert yields null.
     */
    public static long createCalendar(Context context) {
        TimeZone timeZone = TimeZone.getDefault();
        ContentValues value = new ContentValues();
        value.put(CalendarContract.Calendars.NAME, calendarName);
        value.put(CalendarContract.Calendars.ACCOUNT_NAME, accountEmail);
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, accountType);
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, calendarDisplayName);
        value.put(CalendarContract.Calendars.VISIBLE, 1);
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, accountEmail);
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);

        Uri calendarUri = Uri.parse(calendarsUri);
        calendarUri = calendarUri.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, accountEmail)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, accountType)
                .build();
        Uri result = context.getContentResolver().insert(calendarUri, value);
        return result == null ? -1 : ContentUris.parseId(result);
    }

    /**
     * 添加日历事件
     *
     * @return 添加结果。0-成功；其他-失败。
     */
    public static int addEvent(Context context, String title, final String description, long startTime, int advanceTime) {
        // Returns -1 at the first failing step. Earlier inserts are not undone, so an event can
        // exist without its reminder.
        if (context == null) return -1;
        int calId = getOrCreateCalendarId(context);
        if (calId < 0) return -1;

        SpannableString spannableString = new SpannableString(description);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Uri uri = Uri.parse("https://www.sampleapp.example");
                Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                MvpApplication.getInstance().startActivity(intent);
            }
        },0,description.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //获取当前时间戳到1970年1月1日0时0分0秒的毫秒数
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(startTime);
        // The Calendar round trip leaves the value unchanged, and the event always lasts five
        // minutes: a start of 1,000,000 ms gives an end of 1,300,000 ms.
        long start = mCalendar.getTime().getTime();
        mCalendar.setTimeInMillis(start + 5 * 60 * 1000);
        long end = mCalendar.getTime().getTime();
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.DESCRIPTION, spannableString.toString());
        event.put(CalendarContract.Events.CALENDAR_ID, calId);
        event.put(CalendarContract.Events.DTSTART, start);
        event.put(CalendarContract.Events.DTEND, end);
        event.put(CalendarContract.Events.HAS_ALARM, 1);//设置有闹钟提醒
        // A fixed zone string, unlike createCalendar, which takes the device's default zone.
        event.put(CalendarContract.Events.EVENT_TIMEZONE, "Asia/Shanghai");//这个是时区，必须有
        Uri eventUri = context.getContentResolver().insert(Uri.parse(eventsUri), event);

        if (eventUri == null) return -1;

        ContentValues value = new ContentValues();
        // parseId takes the trailing id from the inserted event's URI, which links the reminder to
        // that event.
        value.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(eventUri));
        //设置警钟提前多长时间通知
        value.put(CalendarContract.Reminders.MINUTES, 1);
        //设置事件提醒方式为通知警报
        value.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        Uri reminderUri = context.getContentResolver().insert(Uri.parse(remindersUri),
                value);
        if (reminderUri == null) return -1;
        // The preference flag is set only after both the event and the reminder inserts succeed.
        SpUtil.put("addCalendar",true);
        return 0;
    }

    /**
     * 获取系统日历ID，不存在时先创建
     */
    public static int getOrCreateCalendarId(Context context) {
        // Example: on a device with no calendars, the first query gives -1, createCalendar inserts
        // one, and the second query returns its id. If that insert fails, the result is -1.
        int calId = queryCalendarId(context);
        if (calId >= 0) {
            return calId;
        } else {
            long id = createCalendar(context);
            return id >= 0 ? queryCalendarId(context) : -1;
        }
    }

    /**
     * Returns the _ID of the first row of an unfiltered calendars query, whichever account owns
     * it, or -1 when the cursor is null or empty.
     */
    public static int queryCalendarId(Context context) {
        Uri calendarUri = Uri.parse(calendarsUri);

        Cursor cursor = context.getContentResolver().query(calendarUri, null, null, null, null);

        if (cursor == null) {
            if (cursor != null) cursor.close();
            return -1;
        }
        // finally closes the cursor both on the return inside try and on the fall-through to -1.
        try {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                return cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID));
            }
        } finally {
            if (cursor != null) cursor.close();
        }
        return -1;
    }

    /**
     * 删除所有标题相同的事件
     * @param context
     * @param title 事件标题
     */
    public static void deleteEventsByTitle(Context context, String title) {
        // With a null or empty title nothing is deleted, but the whole events table is still read
        // row by row.
        if (context == null) return;

        Uri uri = Uri.parse(eventsUri);
        Cursor eventCursor = context.getContentResolver().query(uri, null, null, null, null);
        if (eventCursor == null) {
            if (eventCursor != null) eventCursor.close();
            return;
        }
        try {
            if (eventCursor.getCount() > 0) {
                eventCursor.moveToFirst();
                for (; !eventCursor.isAfterLast(); eventCursor.moveToNext()) {
                    String titleName = eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events.TITLE));
                    //如果title相同，删除该事件
                    if (!TextUtils.isEmpty(title) && title.equals(titleName)) {

                        //获得事件在数据库中的id，用来删除。
                        int id = eventCursor.getInt(eventCursor.getColumnIndex(CalendarContract.Calendars._ID));
                        //建立uri
                        Uri deleteUri = ContentUris.withAppendedId(Uri.parse(eventsUri), id);
                        //开始删除，删除成功返回值>0
                        int rows = context.getContentResolver().delete(deleteUri, null, null);
                        //删除失败就跳出整个循环
                        if (rows == -1) {
                            break;
                        }

                    }
                }
            }
        } finally {
            if (eventCursor != null) eventCursor.close();
        }

    }


}
