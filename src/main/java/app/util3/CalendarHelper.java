/*
 * Writes reminder events into the device calendar through the calendar content provider, creating
 * a local calendar when none exists, and later finds or deletes those events. addEvent gets a
 * calendar id from getOrCreateCalendarId (query first, then create and query again), inserts the
 * event, then a zero-minute reminder and an optional advance reminder, and reports the outcome as
 * one of the STATUS_ codes. removeEvent, deleteEventsByTitle and findEventId read whole tables
 * without selection arguments and match rows in Java. deleteEventWithPermission deletes at once
 * when read and write calendar permissions are held and otherwise asks for them first. The account
 * strings are static, and the constructor replaces the display name with a string resource.
 */
package app.util3;

import permission.PermissionChecker2;

import android.Manifest.permission;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.elvitia.h5.browser.PermissionCallback;
import com.elvitia.mgwebview.R;
import com.cyvenor.support.permission.tip.PermissionTipModel;

import app.device5.ServiceFactory;
import app.util.AppUtils;
import appcontext.AppContext;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * 日历相关
 */

public class CalendarHelper {
    // 获取日历所需要的资源地址
    public static String CALENDARS_URI = "content://com.android.calendar/calendars";
    public static String EVENTS_URI = "content://com.android.calendar/events";
    public static String REMINDERS_URI = "content://com.android.calendar/reminders";

    // 创建本地日历相关
    public static String ACCOUNT_NAME = "videoapp";
    /**
     * Serves as both the account name and the owner of the created calendar, and is repeated in
     * the insert URI's query parameters.
     */
    public static String ACCOUNT_EMAIL = ACCOUNT_NAME + "@videoapp.example";
    /**
     * Fallback display name, replaced by the constructor when the string resource loads.
     */
    public static String ACCOUNT_DISPLAY_NAME = ACCOUNT_NAME.toUpperCase();

    //日历插入状态返回码

    /** 插入成功 */
    public static final int STATUS_SUCCESS = 1;
    /** 插入失败 */
    public static final int STATUS_FAILURE = 2;
    public static final int STATUS_RETRY = 3;
    /** 输入的Context为空 */
    public static final int STATUS_INVALID_CONTEXT = 4;
    /** 日历事件添加成功，但是提醒创建失败 */
    public static final int STATUS_REMINDER_FAILURE = 5;
    public static final int STATUS_UNKNOWN = 6;//未知状态



    //静态内部类单例
    public static class InstanceHolder {
        /**
         * Initialized when InstanceHolder is first accessed, which the JVM does once.
         */
        public static final CalendarHelper INSTANCE = new CalendarHelper();

        public static CalendarHelper getInstance() {
            return INSTANCE;
        }
    }
    public static CalendarHelper getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Each construction rewrites the static ACCOUNT_DISPLAY_NAME; if the resource lookup throws,
     * the uppercase fallback stays.
     */
    public CalendarHelper() {
        try {
            ACCOUNT_DISPLAY_NAME =
                    AppContext.getContext().getResources().getString(R.string.calendar_account_name);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加日历事件及提醒
     */
    public int addEvent(@Nullable Context context, String title, String description, long beginTime,
                        long duration, int advanceTime) {
        int result;

        // Checked outside the try, so a null context yields STATUS_INVALID_CONTEXT rather than
        // STATUS_FAILURE.
        if(context == null){
            return STATUS_INVALID_CONTEXT;
        }
        try {
            // 获取日历账户的id,没有则创建
            int calId = getOrCreateCalendarId(context);

            // A negative id means both the lookup and the creation of a local calendar failed.
            if (calId < 0) {
                return STATUS_FAILURE;
            }

            // Non-positive durations become 10 minutes (600000 ms), so the stored end lies after
            // the start.
            if (duration <= 0) {
                //默认持续10分钟
                duration = 10 * 60 * 1000;
            }
            // Negative lead times are clamped to 0, which skips the advance reminder below.
            if (advanceTime < 0) {
                advanceTime = 0;
            }

            // The trip through Calendar gives back the same millisecond values, so endTime is
            // beginTime + duration. Example: begin 1000000 with duration 0 gives end 1600000.
            Calendar mCalendar = Calendar.getInstance();
            mCalendar.setTimeInMillis(beginTime);
            beginTime = mCalendar.getTime().getTime();
            mCalendar.setTimeInMillis(beginTime + duration);
            long endTime = mCalendar.getTime().getTime();

            ContentValues event = new ContentValues();
            //初始化日历的标题
            event.put("title", title);
            //设置描述的内容
            event.put("description", description);
            //设置日历插入到账户的id
            event.put("calendar_id", calId);
            //设置事件开始时间
            event.put("dtstart", beginTime);
            //设置事件的结束时间
            event.put("dtend", endTime);

            //创建提醒组件
            event.put("hasAlarm", 1);
            //设置所使用的时区时间
            event.put("eventTimezone", TimeZone.getDefault().getID());

            //将事件写入到日历表
            Uri m_url = null;
            ContentResolver cr = context.getContentResolver();
            // insert returns the new row's URI, whose trailing id is the event id used for both
            // reminders.
            m_url = cr.insert(Uri.parse(EVENTS_URI), event);
            if (m_url == null) {
                return STATUS_FAILURE;
            }else{
                // The result stays success unless a reminder insert fails or an exception is
                // thrown.
                result = STATUS_SUCCESS;
            }

            //为新添加的日历记录设置一个默认提醒
            ContentValues value = new ContentValues();
            //设置提醒的事件ID
            value.put("event_id", ContentUris.parseId(m_url));
            //设置提醒在什么时候开始提醒
            value.put("minutes", 0);
            //设置时间显示提醒
            value.put("method", 1);
            //插入提醒
            if (cr.insert(Uri.parse(REMINDERS_URI), value) == null) {
                // Returns STATUS_FAILURE even though the event row already exists at this point.
                return STATUS_FAILURE;
            }

            // 为新添加的日历记录设置自定义的提前提醒
            if (advanceTime != 0) {
                // The advance reminder's minutes value is the lead time before dtstart.
                value = new ContentValues();
                value.put("event_id", ContentUris.parseId(m_url));
                value.put("minutes", advanceTime);
                value.put("method", 1);
                if (cr.insert(Uri.parse(REMINDERS_URI), value) == null) {
                    // Separate status so callers know the event and the zero-minute reminder exist
                    // but the advance reminder does not.
                    return STATUS_REMINDER_FAILURE;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            // Any throwable, including a SecurityException when calendar permission is missing,
            // ends as STATUS_FAILURE.
            result = STATUS_FAILURE;
        }
        return result;
    }

    /**
     * After a successful create, the id comes from a fresh queryCalendarId call rather than from
     * createLocalCalendar's return value, so it is whichever calendar row the query returns first;
     * a failed create gives -1.
     */
    public final int getOrCreateCalendarId(Context context) {
        //查找已有的日历
        int calId = queryCalendarId(context);
        //没有则创建日历
        if (calId < 0) {
            long result = createLocalCalendar(context);
            if (result >= 0) {
                calId = queryCalendarId(context);
            } else {
                calId = -1;//构造本地日历失败
            }
        }
        return calId;
    }

    /**
     * 构造本地日历
     */
    public final long createLocalCalendar(Context context) {
        long result;

        // The values describe a visible, owner-access, syncing local calendar in the device's time
        // zone; the insert URI carries the sync-adapter flag and the same account name and type,
        // which the provider requires for creating calendars.
        TimeZone timeZone = TimeZone.getDefault();
        ContentValues value = new ContentValues();
        //设置日历的名称
        value.put(CalendarContract.Calendars.NAME, ACCOUNT_NAME);
        //设置帐户名字
        value.put(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_EMAIL);
        //设置帐户类型为本地
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        //设置日历的显示名称
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, ACCOUNT_DISPLAY_NAME);
        //设置日历可见
        value.put(CalendarContract.Calendars.VISIBLE, 1);//如果设置为0，日历设置里看不到日历
        //设置日历帐户的显示颜色
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, context.getResources().getColor(R.color.color_FF4500));
        //设置日历的访问级别
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        //设置该帐户允许数据同步
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        //设置该帐户时区
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
        //设置表示属于该帐户的拥有者
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, ACCOUNT_EMAIL);
        //设置组织者不可回复
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);

        //将本地日历帐户和详细信息拼接起来放入到URI集合中
        Uri calendarUri = Uri.parse(CALENDARS_URI)
                .buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_EMAIL)
                .appendQueryParameter(
                        CalendarContract.Calendars.ACCOUNT_TYPE,
                        CalendarContract.ACCOUNT_TYPE_LOCAL
                )
                .build();
        //往日历表添加数据
        Uri result_uri = context.getContentResolver().insert(calendarUri, value);
        //返回新建日历的id
        result = (result_uri == null ? -1 : ContentUris.parseId(result_uri));
        // The new calendar row id, or -1 when the provider returned no URI; exceptions are not
        // caught here and reach addEvent, which catches them.
        return result;
    }

    /**
     * 查询日历账户返回对应的Id
     */
    @SuppressLint("Range")
    public final int queryCalendarId(Context context) {
        // Queries all calendars without a selection and takes the _ID of whichever row comes
        // first; -1 means a null cursor, no rows or a read error.
        int resultId = -1;
        Cursor userCursor = context.getContentResolver().query(Uri.parse(CALENDARS_URI), null,
                null, null, null);
        if (userCursor == null) {//查询返回空值
            if (userCursor != null) {
                userCursor.close();
            }
            return -1;
        }
        try {
            int count = userCursor.getCount();
            if (count > 0) {//存在现有账户，取第一个账户的id返回
                userCursor.moveToFirst();
                resultId = userCursor.getInt(userCursor.getColumnIndex(CalendarContract.Calendars._ID));
            }
        }catch ( Exception e){
            // 查询失败返回-1
        }
        finally {
            // Closed in finally so the cursor is released even when reading the id throws.
            userCursor.close();
        }
        return  resultId;
    }


    /**
     * 删除日历表中标题、描述、开始时间、持续时间和提前提醒时间都匹配的事件
     */
    public int removeEvent(@Nullable Context context, String title, String description, long beginTime, long duration, int advanceTime) {
        // 2 is the STATUS_FAILURE value, returned when no event and reminder pair matches.
        int result = 2;

        if(context == null){
            return STATUS_INVALID_CONTEXT;
        }

        ContentResolver cr = context.getContentResolver();
        Cursor eventCursor = cr.query(Uri.parse(EVENTS_URI), null, null, null, null);
        // Both tables are read in full; the reminder cursor is rewound to its first row for each
        // matching event.
        Cursor reminderCursor = cr.query(Uri.parse(REMINDERS_URI), null, null, null, null);

        try {
            if (eventCursor != null && eventCursor.getCount() > 0) {
                //遍历所有事件，找到title跟需要查询的title一样的项
                if (eventCursor.moveToFirst()) {
                    while (!eventCursor.isAfterLast()) {
                        String eventTitle = null;
                        String eventDescription = null;
                        long eventBeginTime = 0;
                        long eventDuration = 0;
                        // idColumn first holds the title column and is reused later for the _ID
                        // column.
                        int idColumn = eventCursor.getColumnIndex(CalendarContract.Events.TITLE);
                        int descriptionColumn =
                                eventCursor.getColumnIndex(CalendarContract.Events.DESCRIPTION);
                        int dtStartColumn =
                                eventCursor.getColumnIndex(CalendarContract.Events.DTSTART); //开始时间
                        int dtEndColumn = eventCursor.getColumnIndex(CalendarContract.Events.DTEND);

                        // A row is compared only when all four columns exist; otherwise it is
                        // skipped.
                        if (idColumn >= 0 && descriptionColumn >= 0 && dtStartColumn >= 0 && dtEndColumn >= 0) {
                            eventTitle = eventCursor.getString(idColumn);
                            eventDescription = eventCursor.getString(descriptionColumn);
                            eventBeginTime = eventCursor.getLong(dtStartColumn);
                            // Duration is dtend minus dtstart, e.g. 1600000 − 1000000 = 600000 ms,
                            // and must equal the duration argument exactly; addEvent stores 600000
                            // ms for a non-positive duration, so removal must pass that value.
                            eventDuration = eventCursor.getLong(dtEndColumn) - eventBeginTime;
                            // An empty title or description never matches, and events whose stored
                            // duration is not positive are ignored.
                            if (!TextUtils.isEmpty(title)
                                    && title.equals(eventTitle)
                                    && !TextUtils.isEmpty(description)
                                    && description.equals(eventDescription)
                                    && beginTime == eventBeginTime
                                    && eventDuration > 0
                                    && duration == eventDuration
                            ) {//判断title跟description相等且事件开始时间跟持续时间相等
                                //遍历所有提醒，找到提前时间相同且属于该事件的项
                                if (reminderCursor != null
                                        && reminderCursor.getCount() > 0
                                        && reminderCursor.moveToFirst()) {
                                    while (!reminderCursor.isAfterLast()) {
                                        int minutesColumn =
                                                reminderCursor.getColumnIndex(CalendarContract.Reminders.MINUTES);
                                        if (minutesColumn >= 0) {
                                            int minutes = reminderCursor.getInt(minutesColumn);
                                            // Only reminders with a positive minutes value equal
                                            // to advanceTime count, so an event added with
                                            // advanceTime 0, which has only the zero-minute
                                            // reminder, is never found here.
                                            if (minutes > 0 && minutes == advanceTime) {
                                                // Calendars._ID and Events._ID both name the _id
                                                // column, so this reads the event's own id.
                                                idColumn = eventCursor.getColumnIndex(
                                                        CalendarContract.Calendars._ID);
                                                if (idColumn >= 0) {
                                                    long eventId = eventCursor.getLong(idColumn);
                                                    // The reminder must belong to this event; reminders
                                                    // for other events are skipped.
                                                    if (eventId == reminderCursor.getLong(
                                                            reminderCursor.getColumnIndex(
                                                                    CalendarContract.Reminders.EVENT_ID
                                                            )
                                                    )) { //找到这一条事件
                                                        Uri deleteUri = ContentUris.withAppendedId(
                                                                Uri.parse(EVENTS_URI), eventId);
                                                        // Deletes through the events URI with the id
                                                        // appended; the first delete returns 1, the
                                                        // STATUS_SUCCESS value, and later duplicates stay.
                                                        int rows = context.getContentResolver().delete(deleteUri, null, null);
                                                        if (rows >= 0) {
                                                            result = 1;
                                                            return result;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        reminderCursor.moveToNext();
                                    }
                                }
                            }
                        }
                        eventCursor.moveToNext();
                    }
                }
            }
        } finally {
            // Both cursors are closed on every exit, including the early return after a delete.
            if (eventCursor != null) {
                eventCursor.close();
            }
            if (reminderCursor != null) {
                reminderCursor.close();
            }
        }
        return result;
    }


    /**
     * 删除标题与queryTitl相同的所有事件
     */
    public void deleteEventsByTitle(@Nullable Context context, String queryTitl) {
        if (context == null) {
            return;
        }
        ContentResolver cr = context.getContentResolver();
        // Matching uses only the title, so every event with that title, in any calendar, is
        // deleted.
        Cursor query = cr.query(Uri.parse(EVENTS_URI), null, null, null, null);

        try {
            if (query != null && query.getCount() > 0) {
                query.moveToFirst();       //移动到首位
                //遍历日历表中的所有事件
                while (!query.isAfterLast()) {
                    int titleIndex = query.getColumnIndex(CalendarContract.Events.TITLE);
                    //获取当前所遍历事件的标题信息
                    String title = query.getString(titleIndex);
                    // An empty queryTitl matches nothing, but the loop still walks all rows.
                    if (!TextUtils.isEmpty(queryTitl) && queryTitl.equals(title)) {
                        //找到title跟需要查询的title一样的项
                        int id = query.getInt(query.getColumnIndex(CalendarContract.Events._ID)); //取得待删除事件id
                        Uri deleteEventUri = ContentUris.withAppendedId(Uri.parse(EVENTS_URI), id);
                        int rows = cr.delete(deleteEventUri, null, null);
                        // Stops at a delete that returns -1; deletions done before it remain.
                        if (rows == -1) {
                            //事件删除失败
                            return;
                        }
                    }
                    query.moveToNext();
                }
            }
        } catch (Throwable t) {
            // 出错时直接结束
        } finally {
            if (query != null) {
                query.close();
            }
        }
    }

    /**
     * 先检查权限，再删除
     */
    public void deleteEventWithPermission(@Nullable Context context, String queryTitl) {
        PermissionChecker2 permissionChecker =
                (PermissionChecker2) ServiceFactory.create(context, 4);
        final String[] codeUtilsCalendarPermissions = new String[]{
                permission.READ_CALENDAR, permission.WRITE_CALENDAR
        };
        // With both permissions already held, deletion runs at once on the calling thread.
        if (permissionChecker.hasPermission(context, permission.READ_CALENDAR) &&
                permissionChecker.hasPermission(context, permission.WRITE_CALENDAR)
        ) {
            CalendarHelper.getInstance().deleteEventsByTitle(context, queryTitl);
            return;
        }
        // Requesting permissions needs a live Activity; without one, or if it is destroyed,
        // nothing is deleted.
        Activity activity = AppUtils.getActivity(context);
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        permissionChecker.requestPermissions(
                activity, codeUtilsCalendarPermissions,
                new PermissionCallback(activity, R.string.permission_calendar_guide, true) {
                    @Override
                    public void onGranted(String permission, boolean granted) {
                        // Deletes only when the callback reports granted, using
                        // AppContext.getContext() instead of the captured activity.
                        if (granted) {
                            CalendarHelper.getInstance().deleteEventsByTitle(AppContext.getContext(), queryTitl);
                        }
                    }

                    // A denial is ignored and no events are removed.
                    @Override
                    public void onDenied() {

                    }
                },
                new PermissionTipModel(activity.getString(R.string.permission_calendar_title), activity.getString(R.string.permission_calendar_content))
        );
    }

    /**
     * 根据标题查询未删除事件的id，若有多条与title相同的事件，只返回搜索到的第一条id
     */
    @SuppressLint("Range")
    public int findEventId(@Nullable Context context, String queryTitle) {
        // Returns the _ID of the first non-deleted event whose title equals queryTitle exactly, or
        // -1 for a null context, null cursor, empty title, no match or read error.
        int eventId = -1;
        if(context == null) {
            return -1;
        }
        ContentResolver cr = context.getContentResolver();
        Cursor query = cr.query(Uri.parse(EVENTS_URI), null, null, null, null);
        try {
            if (query == null || TextUtils.isEmpty(queryTitle)) {
                return -1;
            }
            if (query.getCount() > 0) {
                //遍历所有事件，找到title跟需要查询的title一样的项
                if (query.moveToFirst()) {
                    while (!query.isAfterLast()) {
                        String eventTitle = query.getString(query.getColumnIndex(CalendarContract.Events.TITLE));
                        // Rows with DELETED set are skipped, so events already marked as deleted
                        // are not returned.
                        int deleted = query.getInt(query.getColumnIndex(CalendarContract.Events.DELETED));
                        if (queryTitle.equals(eventTitle) && deleted == 0) {
                            // Returning inside try still runs finally, which closes the cursor.
                            return query.getInt(query.getColumnIndex(CalendarContract.Events._ID)); //取得id
                        }
                        query.moveToNext();
                    }
                }
            }
        } catch (Throwable t) {
            // 出错时返回-1
        } finally {
            if (query != null) {
                query.close();
            }
        }
        return eventId;
    }

    //结果回调
    public interface ResultCallback<T> {
        /**
         * Single-method callback that receives a result of type T.
         */
        void onResult(T result);
    }
}
