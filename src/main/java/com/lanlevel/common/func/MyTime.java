/*
 * Mixes a small hour-and-minute value object with static helpers that read the device clock and
 * format or derive values from it. Each static call reads the clock on its own, so two separate
 * calls can see different times. getHour reads a stored 24-hour flag through TinyDB, and
 * getWeekNumber reads the stored first day of the week the same way.
 */
package com.lanlevel.common.func;

import android.content.Context;
import android.util.Log;

import com.lanlevel.common.adapter.WeekAdapter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class MyTime {

    private static final String TAG = MyTime.class.getSimpleName();

    private int hour;

    private int min;

    public MyTime(int hour, int min) {
        this.hour = hour;
        this.min = min;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    /**
     * Returns 1-12 when the stored use24 flag is false or absent, since pattern hh prints midnight
     * and noon as 12, and returns 0-23 when the flag is true.
     */
    public static int getHour(Context context){
        boolean is24 = new TinyDB(context).getBoolean("use24", false);
        String hourStr;
        if (!is24) {
            hourStr = new SimpleDateFormat("hh").format(Calendar.getInstance().getTime());
        }else{
            hourStr = new SimpleDateFormat("HH").format(Calendar.getInstance().getTime());
        }
        return Integer.parseInt(hourStr);
    }
    public static MyTime getNowTime() {
        // Hour and minute come from one clock read, so they can't straddle an hour boundary.
        Date now = Calendar.getInstance().getTime();
        String hourStr = new SimpleDateFormat("HH").format(now);

        int hour = Integer.parseInt(hourStr);

        String mStr = new SimpleDateFormat("mm").format(now);

        int min = Integer.parseInt(mStr);

        return new MyTime(hour, min);

    }
    public static String getHTimeNowStr() {
        return new SimpleDateFormat("HH:mm").format(Calendar.getInstance().getTime());

    }
    /**
     * Builds a zero-padded 12-hour string from one clock read, e.g. 09:05 becomes 09:05 AM, 00:30
     * becomes 12:30 AM, 13:07 becomes 01:07 PM and 22:15 becomes 10:15 PM. The last branch needs
     * no padding because 10 and 11 already have two digits.
     */
    public static String gethTimeNowStr() {
        Date now = Calendar.getInstance().getTime();
        String hourStr = new SimpleDateFormat("HH").format(now);

       String minStr = new SimpleDateFormat("mm").format(now);


        int hourInt=Integer.parseInt(hourStr);
        // Hours 0-11 are AM and 12-23 PM; midnight and noon both print as 12.
        if(hourInt>=0&&hourInt<12){
           return (hourInt==0?"12":hourStr)+":"+minStr+" AM";
        }else if(hourInt>=12&&hourInt<22){
            return  (hourInt==12?"12":"0"+(hourInt-12))+":"+minStr+" PM";
        }else{
            return  (hourInt-12)+":"+minStr+" PM";
        }

    }

    public static int getMinute() {

        String mStr = new SimpleDateFormat("mm").format(Calendar.getInstance().getTime());

        return Integer.parseInt(mStr);


    }

    public static int getSecond() {

        String mStr = new SimpleDateFormat("ss").format(Calendar.getInstance().getTime());

        return Integer.parseInt(mStr);


    }

    /**
     * Minute-hand angle in degrees, at six per minute, e.g. 15 gives 90.
     */
    public static int getMinAngle(int min) {

        return min * 6;
    }

    //根据当前分钟的奇偶交替返回0或1
    public static int getWidgetInAppType() {
        return getMinute() % 2 == 0 ? 0 : 1;
    }

    /**
     * Alternates 0 and 1 with each second, as the minute version does with each minute.
     */
    public static int getCalInAppType() {
        return getSecond() % 2 == 0 ? 0 : 1;
    }

    /***
     * 毫秒转化为 分:秒
     *
     * @param millseconds
     * @return
     */
    public static String sTom(long millseconds) {
        String min;
        String sec;
        // Leftover milliseconds are truncated and minutes are not wrapped into hours, e.g. 3700000
        // ms gives 61:40.
        long sMills = millseconds / 1000;
        min = "" + sMills / 60;
        // Seconds are zero-padded, e.g. 65000 ms gives "1:05".
        sec = (sMills % 60 < 10 ? "0" : "") + sMills % 60;
        return min + ":" + sec;
    }


    public static String formatTime(long timeMillis) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        Date resultdate = new Date(timeMillis);

        return sdf.format(resultdate);
    }

    public static int getLeftMin(Date date) {
        long timeMills = date.getTime();
        long nowMills = System.currentTimeMillis();

        // Whole minutes until date, truncated toward zero, e.g. 90 seconds ahead gives 1. A past
        // date gives a negative result.
        return (int) ((timeMills - nowMills) / 1000 / 60);
    }

    public static String getStandTime() {

        //获取当前时间 yyyy-MM-dd HH:mm
        long time=System.currentTimeMillis();
        SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String result=format.format(new Date(time));

        return result;
    }

    /**
     * Returns a 1-7 day index relative to the stored week start, which defaults to Sunday.
     * Calendar numbers Sunday as 1 through Saturday as 7.
     */
    public static int getWeekNumber(Context context) {
        Calendar cal = Calendar.getInstance();// 获得一个日历
        int week = cal.get(Calendar.DAY_OF_WEEK);
        Log.d(TAG, "week is " + week);

        TinyDB tinyDB = new TinyDB(context);
        int weekStart = tinyDB.getInt("weekStart", WeekAdapter.SUN);

        // A Saturday start shifts forward by one, so Saturday wraps from 8 to 1 and Sunday becomes
        // 2. A Monday start shifts back, so Monday is 1 and Sunday wraps from 0 to 7. Any other
        // stored value returns the Calendar number unchanged.
        if (weekStart == WeekAdapter.SAT) {
            week++;
            if (week >= 8) {
                return 1;
            }
        } else if (weekStart == WeekAdapter.SUN) {
            return week;
        } else if (weekStart == WeekAdapter.MON) {
            week--;
            if (week <= 0) {
                return 7;
            }
        }

        return week;
    }

    /**
     * 获取美国英语的月份缩写
     */
    public static String getUSMon(){
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMM", Locale.US);
        return dateFormat.format(new Date());
    }

    public static int getDayNumber(){
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd");
        return Integer.parseInt(dateFormat.format(new Date()));
    }

}
