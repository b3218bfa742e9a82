/*
 * Stores DownloadTask rows in one FinalDb database, mostly keyed by type plus id, covering
 * downloaded items, collected items and local file paths. getInstance creates one shared helper,
 * and queries build SQL where clauses by concatenation, doubling single quotes in text values
 * first. Lookups differ in what they return when nothing matches: getTask and getRelationMusicInfo
 * return null, getDownloadTask returns a blank task, and the filter queries return lists. Changes
 * to collection state or stored JSON are announced on the default EventBus as CollEvent or
 * UpDataEvent.
 */
package com.example.huoying.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import com.norbenor.net.bean.QupuBean;
import com.norbenor.net.bean.VideoBean;
import com.norbenor.utils.ListUtils;
import com.norbenor.utils.YLog;
import com.example.huoying.download.DownloadInfo;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalDb;

import org.greenrobot.eventbus.EventBus;

public class DownloadDBHelper {
    /**
     * Schema version handed to FinalDb.create together with dbUpdateListener.
     */
    private final int DATABASE_VER = 1;
    private static DownloadDBHelper mInstance;
    private FinalDb db;

    FinalDb.DbUpdateListener dbUpdateListener = new FinalDb.DbUpdateListener() {

        // Only logs the two versions; no tables are altered, and the catch swallows any logging
        // failure.
        @Override
        public void onUpgrade(SQLiteDatabase database, int oldVersion,
                              int newVersion) {
            try {
                YLog.i("===onUpgrade  oldVersion:" + oldVersion + " newVersion:" + newVersion);
            } catch (Exception ex) {

            }
        }
    };

    /**
     * Returns the one shared helper; the first call's application context opens the database, and
     * contexts from later calls are ignored.
     */
    public static synchronized DownloadDBHelper getInstance(Context context) {
        if (mInstance == null) {
            synchronized (DownloadDBHelper.class) {
                if (mInstance == null) {
                    mInstance = new DownloadDBHelper(context);
                }
            }
        }

        return mInstance;
    }

    private DownloadDBHelper() {
    }

    @SuppressWarnings("ConstantConditions")
    private DownloadDBHelper(Context context) {
        db = FinalDb.create(context.getApplicationContext(), "afinal.db", false,
                DATABASE_VER, dbUpdateListener);
    }

    // Doubles single quotes so a value can be placed inside a quoted SQL literal.
    private static String escapeSql(String value) {
        // Example: O'Neil becomes O''Neil, which SQL reads back as O'Neil inside quotes; null
        // passes through unchanged.
        return value == null ? null : value.replace("'", "''");
    }

    public void insert(DownloadTask downloadTask) {
        // save is tried first; if it throws SQLiteException the same task is written with update,
        // and a failure there is only printed.
        try {
            db.save(downloadTask);
        } catch (SQLiteException e) {

            e.printStackTrace();
            try {
                db.update(downloadTask);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    public DownloadTask getTask(String id) {
        // Matches the songId column rather than id, and returns only the first row when several
        // match.
        List<DownloadTask> downloadTasks = db.findAllByWhere(DownloadTask.class, "songId = '" + escapeSql(id) + "'");
        if (downloadTasks != null && downloadTasks.size() > 0) {
            return downloadTasks.get(0);
        }
        return null;
    }


    public List<DownloadTask> getAllTaskByColumnID(String columnId) {
        return getAllTaskByColumnID(columnId, true);
    }

    public List<DownloadTask> getAllTaskByColumnID(String columnId, boolean isAsc) {
        // Rows come back ordered by fileIndex, ascending by default through the one-argument
        // overload.
        return db.findAllByWhere(DownloadTask.class, "columnId = '" + escapeSql(columnId) + "'", "fileIndex" + (isAsc ? " asc" : " desc"));

    }


    public void update(DownloadTask downloadTask) {
        // Rows are matched by id alone, ignoring type, before addColumn runs on the same task.
        db.update(downloadTask, "id = '" + escapeSql(downloadTask.getId()) + "'");
        this.addColumn(downloadTask);
    }


    private void addColumn(DownloadTask downloadTask) {
        if (TextUtils.isEmpty(downloadTask.getId())) {
            return;
        }
        this.updateColumnNumSize(downloadTask, true);
    }

    public void delete(DownloadTask downloadTask) {
        db.deleteByWhere(DownloadTask.class, "id = '" + escapeSql(downloadTask.getId()) + "'");
    }

    public List<DownloadTask> getAllTasks() {
        return db.findAll(DownloadTask.class);
    }

    public List<DownloadTask> getAll() {
        return getAllTasks();
    }


    public void saveTasks(List<DownloadTask> downloadTasks) {
        // Each task is updated, never inserted; a null list throws NullPointerException at the
        // loop.
        for (DownloadTask downloadTask : downloadTasks) {
            db.update(downloadTask);
        }
    }

    /**
     * 插入任务
     */
    public void insert(DownloadInfo downloadInfo) {
        // Items with an empty id are ignored; otherwise type, JSON, file name and id are copied
        // into a new task and saved through insert(DownloadTask).
        if (TextUtils.isEmpty(downloadInfo.getId())) {
            return;
        }
        DownloadTask downloadTask = new DownloadTask();
        downloadTask.setType(downloadInfo.getType());
        downloadTask.setJson(downloadInfo.getJson());
        downloadTask.setName(downloadInfo.getFileName());
        downloadTask.setId(downloadInfo.getId());
        this.insert(downloadTask);
    }

    public void insertQuPu(DownloadInfo downloadInfo, String path) {
        if (TextUtils.isEmpty(downloadInfo.getId())) {
            return;
        }
        DownloadTask downloadTask = new DownloadTask();
        downloadTask.setType(downloadInfo.getType());
        downloadTask.setJson(downloadInfo.getJson());
        downloadTask.setName(downloadInfo.getFileName());
        downloadTask.setId(downloadInfo.getId());
        // Same copy as insert(DownloadInfo), plus the given path stored in ext.
        downloadTask.setExt(path);
        this.insert(downloadTask);
    }


    public List<DownloadTask> getAllTasksByFilter(int type, String filterName) {

        // Only rows of this type whose id is not null are returned.
        String filter = "type = " + type + " and id is not null";
        if (!TextUtils.isEmpty(filterName)) {
            // Quotes are doubled inline here rather than through escapeSql, so "Tom's" yields name
            // like '%Tom''s%' as a substring match.
            if (filterName.contains("'")) {
                filterName = filterName.replace("'", "''");
            }
            filter += " and name like '%" + filterName + "%'";
        }
        return db.findAllByWhere(DownloadTask.class, filter);
    }


    /////////////////////////////////////////////////////////////////collection///////////////////////////////////////////////
    public List<DownloadTask> getAllCollTasksByFilter(int type, String filterName) {
        try {
            // Same filter as getAllTasksByFilter, but it requires isColl = 1 instead of a non-null
            // id; any exception yields an empty list, never null.
            String filter = "type = " + type + " and isColl = 1";
            if (!TextUtils.isEmpty(filterName)) {
                if (filterName.contains("'")) {
                    filterName = filterName.replace("'", "''");
                }
                filter += " and name like '%" + filterName + "%'";
            }
            return db.findAllByWhere(DownloadTask.class, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    public DownloadTask getDownloadTask(int type, String id) {
        try {
            // On no match or any exception a new empty DownloadTask is returned, so callers test
            // getId rather than null.
            List<DownloadTask> tasks = db.findAllByWhere(DownloadTask.class, "type = " + type + " and id = '" + escapeSql(id) + "'");
            if (ListUtils.isValid(tasks)) {
                return tasks.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new DownloadTask();
    }

    public void changeColl(int type, String id, boolean isColl) {
        DownloadTask downloadTask = getDownloadTask(type, id);
        // Returns without writing or posting when the flag already matches, so repeated calls send
        // no duplicate CollEvent.
        if (isColl == downloadTask.isColl()) {
            return;
        }
        downloadTask.setColl(isColl);
        updateDownloadTask(type, id, downloadTask);
        CollEvent collEvent = new CollEvent();
        collEvent.setTask(downloadTask);
        EventBus.getDefault().post(collEvent);
    }

    public void changeFilename(int type, VideoBean videoBean, boolean isPost) {
        String id = videoBean.getId();
        DownloadTask downloadTask = getDownloadTask(type, id);
        // The whole stored JSON is replaced by the serialized VideoBean; the event is built
        // regardless but posted only when isPost is true.
        downloadTask.setJson(new Gson().toJson(videoBean));
        updateDownloadTask(type, id, downloadTask);
        UpDataEvent downloadEvent = new UpDataEvent();
        downloadEvent.setId(id);
        downloadEvent.setType(type);
        if (isPost) {
            EventBus.getDefault().post(downloadEvent);
        }

    }

    public void changeQuPuFilename(int type, QupuBean qupuBean, boolean isPost) {
        String id = qupuBean.getId();
        DownloadTask downloadTask = getDownloadTask(type, id);
        // Same as changeFilename, with a QupuBean serialized as the JSON.
        downloadTask.setJson(new Gson().toJson(qupuBean));
        updateDownloadTask(type, id, downloadTask);
        UpDataEvent downloadEvent = new UpDataEvent();
        downloadEvent.setId(id);
        downloadEvent.setType(type);
        if (isPost) {
            EventBus.getDefault().post(downloadEvent);
        }
    }

    private void updateDownloadTask(int type, String id, DownloadTask downloadTask) {
        // Writes the task's fields onto rows matching both type and id; no row is created when
        // none match.
        this.db.update(downloadTask, "type = " + type + " and id = '" + escapeSql(id) + "'");
    }

    public int getCollCount(int type) {
        // Counts by loading every matching row and taking the list size.
        return db.findAllByWhere(DownloadTask.class, "type = " + type + " and isColl = 1").size();
    }

    public void delete(int type, String id) {
        // Null or empty ids return without touching the database.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        db.deleteByWhere(DownloadTask.class, "type = " + type + " and id = '" + escapeSql(id) + "'");
    }

    public void delete_all(int type, String id) {
        // Same guard and where clause as delete(int, String).
        if (TextUtils.isEmpty(id)) {
            return;
        }
        db.deleteByWhere(DownloadTask.class, "type = " + type + " and id = '" + escapeSql(id) + "'");
    }

    private void updateColumnNumSize(DownloadTask downloadTask, boolean flag) {
    }

    public void updateLocalRelation(String audioId, int type, String localPath) {
        DownloadTask downloadTask = getDownloadTask(type, audioId);
        // The path goes into ext whether the task was found or is the blank placeholder.
        downloadTask.setExt(localPath);
        // With no existing row, the task is saved as a new row for this type and id.
        if (TextUtils.isEmpty(downloadTask.getId())) {
            downloadTask.setType(type);
            downloadTask.setId(audioId);
            this.db.save(downloadTask);
            return;
        }
        // An existing row is updated in place; if that update throws, the task is saved as a new
        // row instead.
        try {
            this.db.update(downloadTask, "type = " + type + " and id = '" + escapeSql(audioId) + "'");
        } catch (Exception e) {
            this.db.save(downloadTask);
        }
    }

    public DownloadTask getRelationMusicInfo(String media_id, int songType) {
        // Unlike getDownloadTask, a missing id or no match returns null.
        if (!TextUtils.isEmpty(media_id)) {
            List<DownloadTask> relationMusicInfos = this.db.findAllByWhere(DownloadTask.class, "type = " + songType + " and id = '" + escapeSql(media_id) + "'");
            if (ListUtils.isValid(relationMusicInfos)) {
                return relationMusicInfos.get(0);
            }
        }
        return null;
    }

    public void checkDownloadInfo(DownloadInfo info) {

        try {
            // Inserts only when no row has this type and id, so repeat calls add nothing; errors
            // are printed and ignored.
            if (ListUtils.isValid(db.findAllByWhere(DownloadTask.class, "type = " + info.getType() + " and id = '" + escapeSql(info.getId()) + "'"))) {

            } else {
                insert(info);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
