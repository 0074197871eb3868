/*
 * Uploads cached events of the given types in batches of up to 20, throttled by a minimum interval
 * between runs. uploadData checks the interval and the uploading flag, then tryUpload queries a
 * batch and sends it. On success it deletes that batch and loops. On failure it retries the batch,
 * and when no events remain it ends the run. uploading, failCount and lastUploadTime are shared
 * across these callbacks without locking.
 */
package com.ab.libstatic.logic.statistic;

import com.ab.libstatic.logic.model.CacheEvent;
import com.ab.libstatic.util.LogUtil;
import com.ab.libstatic.util.ThreadUtils;

import java.util.Collection;
import java.util.List;

import okhttp3.Response;

import org.json.JSONArray;

import unnamed.ApiResult;
import unnamed.CacheEventDao;
import unnamed.HttpClientHelper;
import unnamed.NetApi;

public class StatisticUploader {

    private final Collection<Integer> eventTypes;
    private final long intervalMillis;

    CacheEventDao eventDao = new CacheEventDao();

    /**
     * 上次上传时间
     */
    private long lastUploadTime;

    /**
     * 是否正在上传
     */
    private boolean uploading = false;

    private int failCount = 0;

    public StatisticUploader(Collection<Integer> eventTypes, long intervalMillis) {
        this.eventTypes = eventTypes;
        this.intervalMillis = intervalMillis;
        // Starting the clock at construction means a first upload within intervalMillis is
        // delayed.
        this.lastUploadTime = System.currentTimeMillis();
    }

    /**
     * 1. 如果此刻 < 上次上传时间+uploadInterval，延时上传<br>
     * 2. uploading=true，直接返回<br>
     * 3. 否则正常上传
     *
     * @param withoutInterval 为 true 时不再延时重试
     */
    private void _uploadData(boolean withoutInterval) {
        long time = System.currentTimeMillis();
        // Math.abs makes a clock that moved backwards count as elapsed time too.
        long between = Math.abs(time - lastUploadTime);

        // With an interval of 60000 and a last upload 20 s ago, between is 20000, so one retry is
        // posted after the full 60 s, not the remaining 40 s. That retry passes true, so if it is
        // still inside the window it returns without scheduling again. An interval of 0 or less
        // disables throttling.
        if (intervalMillis > 0 && between < intervalMillis) {
            if (!withoutInterval) {
                LogUtil.i(StatisticConstant.TAG, "uploadData: delay: " + intervalMillis / 1000 + "s");
                ThreadUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        _uploadData(true);
                    }
                }, intervalMillis);
            }
            return;
        }
        if (uploading) {
            return;
        }
        uploading = true;
        // Starts each run with a fresh retry budget.
        failCount = 0;
        tryUpload();
    }



    private void finishUpload() {
        LogUtil.i(StatisticConstant.TAG, "finishUpload: ");
        uploading = false;
        lastUploadTime = System.currentTimeMillis();
    }

    /**
     * The first and second consecutive failures retry the same query, and the third ends the run.
     * A batch is therefore tried at most three times, and unsent events stay cached for the next
     * run.
     */
    private void onFailedUpload() {
        failCount++;
        if (failCount == 1) {
            tryUpload();
        } else if (failCount == 2) {
            tryUpload();
        } else {
            finishUpload();
        }
    }

    /**
     * Resets failCount so each batch gets its own retries. The whole queried list is deleted,
     * including rows getContents skipped, before the next query; otherwise the same rows would be
     * fetched again.
     */
    private void onFinishUploaded(final List<CacheEvent> events) {
        failCount = 0;
        eventDao.delete(events);
        tryUpload();
    }



    private void tryUpload() {
        final List<CacheEvent> events = eventDao.queryForEvents(eventTypes, 20L);
        JSONArray contents = CacheEvent.getContents(events);
        // A null or empty array, which can also come from rows that all fail to parse, ends the
        // run and stamps lastUploadTime.
        if (contents != null && contents.length() != 0) {
            LogUtil.i(StatisticConstant.TAG, "tryUpload: " + contents);
            NetApi.submitStatistic(contents, new HttpClientHelper.ResultCallback<ApiResult>() {
                @Override
                public void onRequestFinish(Response httpResponse, ApiResult result, Exception e) {
                    // Only result decides the outcome; e is not examined.
                    if (result.succeed()) {
                        onFinishUploaded(events);
                    } else {
                        onFailedUpload();
                    }
                }
            });
        } else {
            finishUpload();
        }
    }


    public void uploadData() {
        _uploadData(false);
    }
}
