/*
 * Groups a LevelBean.LevelInfoBean with a list of TasksBean entries. Each entry holds a title and
 * int type, finish and limit values, and every field is read-only.
 */
package com.wellevik.android.model.dailyreward;

import java.util.List;

public class DailyRewardTaskBean {

    private LevelBean.LevelInfoBean levelInfo;
    /**
     * Null, not empty, if never assigned, so check it before iterating.
     */
    private List<TasksBean> tasks;

    public LevelBean.LevelInfoBean getLevelInfo() {
        return levelInfo;
    }

    public List<TasksBean> getTasks() {
        return tasks;
    }

    public static class TasksBean {

        private String title;
        private int type;
        private int finish;
        private int limit;

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public int getFinish() {
            return finish;
        }

        public int getLimit() {
            return limit;
        }
    }
}
