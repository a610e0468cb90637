/*
 * Static ORMLite helpers for MyStepsEntity rows, each call fetching the Dao from DBController.
 * check_create uses query to find the newest row for the same user and date, derives the allowed
 * step increase from the elapsed time, then inserts the possibly adjusted entity. create,
 * check_create and delete catch SQLException and DBNotInitializeException, print the trace and
 * return 0. update, query and queryAll pass those exceptions to the caller.
 */
package com.my.mypedometer.net.db.controller;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedDelete;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.PreparedUpdate;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.DatabaseConnection;
import com.my.mypedometer.MyApplication;
import com.my.mypedometer.net.db.dbutils.DBController;
import com.my.mypedometer.net.db.dbutils.DBNotInitializeException;
import com.my.mypedometer.net.db.domain.MyStepsEntity;

import java.sql.SQLException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class StepsEntityController {

    /**
     * Looks the Dao up on every call rather than keeping it in a field.
     */
    private static Dao<MyStepsEntity, Long> getDao() throws SQLException, DBNotInitializeException {
        return DBController.getDB().getDao(MyStepsEntity.class);
    }

    /**
     * Returns the Dao's create result, the count of inserted rows, or 0 when the lookup or insert
     * fails.
     */
    public static long create(MyStepsEntity news) {
        long res = 0;
        try {
            res = getDao().create(news);
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (DBNotInitializeException e) {
            e.printStackTrace();
        }

        return res;
    }

    /**
     * Mutates news before inserting it; returns the adjusted step total when a branch below
     * changes it, otherwise 0, and also 0 for null input or a caught failure.
     */
    public static long check_create(MyStepsEntity news) {
        long res = 0;
        long gap = 0;
        long value = 0;

        if (news != null) {
            try {
                // With no earlier row the baseline becomes midnight of MyApplication.getDate()
                // with 0 steps.
                MyStepsEntity olds = query(news.getUserId(), news.getDate());

                DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                Date d = df.parse(news.getDatetime());
                Date d2 = olds == null ? df.parse(MyApplication.getDate() + " 00:00:00") : df
                        .parse(olds.getDatetime());

                // Elapsed milliseconds; e.g. previous row at 10:00:00 with 100 steps and this one
                // at 10:00:10 with 150 gives diff 10000 and gap 10.
                long diff = d.getTime() - d2.getTime();
                // A zero-second gap becomes 1 so that the cap below still allows 3 steps.
                gap = (diff / 1000) == 0 ? 1 : (diff / 1000);

                // keep the reported step count before any capping
                String nowStep = news.getSteps();

                // Continuing the example, value is 150 - 100 = 50, which exceeds 3 * 10, so steps
                // become 130, model keeps "150" and res is 130.
                value = Integer.parseInt(nowStep)
                        - Integer.parseInt(olds == null ? "0" : olds.getSteps());

                // more than 3 steps per second is treated as implausible and capped
                if (value > 3 * gap) {

                    news.setSteps(String.valueOf(Integer.parseInt(olds == null ? "0" : olds
                            .getSteps()) + 3 * gap));
                    news.setModel(nowStep);

                    res = Integer.parseInt(olds == null ? "0" : olds.getSteps()) + 3 * gap;

                } else if (Integer.parseInt(news.getSteps())
                        - Integer.parseInt(olds == null ? "0" : olds.getSteps()) < 0) {
                    news.setSteps(olds == null ? "0" : olds.getSteps());
                    news.setModel(nowStep);

                    res = Integer.parseInt(olds == null ? "0" : olds.getSteps());

                } else if (diff < 0) {
                    news.setSteps(olds == null ? "0" : olds.getSteps());
                    res = Integer.parseInt(olds == null ? "0" : olds.getSteps());
                }

                // The insert happens on every path that reaches here, adjusted or not, so each
                // reading adds a row.
                getDao().create(news);

            } catch (SQLException e) {
                e.printStackTrace();
            } catch (DBNotInitializeException e) {
                e.printStackTrace();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return res;
    }

    /**
     * Sets status to "1", which removes matching rows from queryAll, since it only returns status
     * "0".
     */
    public static long update(String userId, String datetime) throws SQLException,
            DBNotInitializeException {
        UpdateBuilder<MyStepsEntity, Long> builder = getDao().updateBuilder();
        Where<MyStepsEntity, Long> where = builder.where();
        where.eq("userId", userId);
        where.and();
        where.eq("datetime", datetime);
        builder.updateColumnValue("status", "1");

        PreparedUpdate<MyStepsEntity> preparedQuery = builder.prepare();

        // Returns the number of rows changed; matching uses the exact userId and datetime strings.
        return getDao().update(preparedQuery);
    }

    /**
     * Deletes every row sharing the bean's userId and date, returning the deleted count or 0 on
     * failure.
     */
    public static long delete(MyStepsEntity bean) {
        long res = 0;

        DatabaseConnection conn = null;

        try {
            // A thread connection is held around the delete and released in finally only if it was
            // obtained.
            conn = getDao().startThreadConnection();
            DeleteBuilder<MyStepsEntity, Long> builder = getDao().deleteBuilder();
            Where<MyStepsEntity, Long> where = builder.where();
            where.eq("userId", bean.getUserId());
            where.and();
            where.eq("date", bean.getDate());

            PreparedDelete<MyStepsEntity> preparedQuery = builder.prepare();

            res = getDao().delete(preparedQuery);

        } catch (SQLException e) {
            e.printStackTrace();
        } catch (DBNotInitializeException e) {
            e.printStackTrace();
        } finally {
            // Release errors are printed rather than thrown, so the delete count is still
            // returned.
            try {
                if (conn != null) {
                    getDao().endThreadConnection(conn);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return res;
    }

    /**
     * Newest row by the datetime column for this user and date; queryForFirst gives null when
     * nothing matches.
     */
    public static MyStepsEntity query(String userId, String date) throws SQLException,
            DBNotInitializeException {
        QueryBuilder<MyStepsEntity, Long> builder = getDao().queryBuilder()
                .orderBy("datetime", false);
        Where<MyStepsEntity, Long> where = builder.where();
        where.eq("userId", userId);
        where.and();
        where.eq("date", date);

        PreparedQuery<MyStepsEntity> preparedQuery = builder.prepare();

        return getDao().queryForFirst(preparedQuery);
    }

    public static List<MyStepsEntity> queryAll(String userId) throws SQLException,
            DBNotInitializeException {
        // Ascending id order returns rows in insertion order, assuming ids grow with each insert.
        QueryBuilder<MyStepsEntity, Long> builder = getDao().queryBuilder().orderBy("id", true);
        Where<MyStepsEntity, Long> where = builder.where();
        where.eq("userId", userId);
        where.and();
        where.eq("status", "0");

        PreparedQuery<MyStepsEntity> preparedQuery = builder.prepare();

        return getDao().query(preparedQuery);
    }

}
