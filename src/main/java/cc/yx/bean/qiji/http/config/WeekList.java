/*
 * Holds one week entry, made up of a name, an int number and a List of Strings, all set and read
 * through plain accessors that keep the list by reference rather than copying it.
 */
package cc.yx.bean.qiji.http.config;

import java.util.List;

public class WeekList {
    private List<String> week_list;
    private String week_name;
    private int week_num;

    public List<String> getWeek_list() {
        return week_list;
    }

    public void setWeek_list(List<String> week_list) {
        this.week_list = week_list;
    }

    public String getWeek_name() {
        return week_name;
    }

    public void setWeek_name(String week_name) {
        this.week_name = week_name;
    }

    public int getWeek_num() {
        return week_num;
    }

    public void setWeek_num(int week_num) {
        this.week_num = week_num;
    }
}
