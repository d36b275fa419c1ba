package com.calnelia.dcw.widget;

import java.util.Calendar;

/**
 * Month grid for a calendar page: 6 rows of 7 days starting on Sunday, each cell holding the day
 * of month ("1".."31") or "" outside the month.
 */
public class CalendarHelper {
    private static final CalendarHelper INSTANCE = new CalendarHelper();

    public static CalendarHelper getInstance() {
        return INSTANCE;
    }

    /**
     * @param month 1..12
     */
    public String[][] buildMonthGrid(int year, int month) {
        String[][] grid = new String[6][7];
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int offset = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int cell = 0; cell < 42; cell++) {
            int day = cell - offset + 1;
            grid[cell / 7][cell % 7] = day >= 1 && day <= daysInMonth ? String.valueOf(day) : "";
        }
        return grid;
    }
}
