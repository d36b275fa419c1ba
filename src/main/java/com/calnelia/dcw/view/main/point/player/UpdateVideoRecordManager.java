/*
 * A started background service that sums one user's viewing time for today from a local greenDAO
 * database and, once that total passes a threshold, broadcasts it and reports it to the server
 * with a signed request. Each start command must carry the user id extra. The service then reopens
 * the database, reloads the user's records, recomputes the total and calls reportOnlineTime. The
 * database handle, the running total and the report counter are fields shared across start
 * commands, so reportCount keeps rising for as long as the service lives.
 */
package com.calnelia.dcw.view.main.point.player;

import android.app.Service;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.orhanobut.hawk.Hawk;
import com.calnelia.dcw.api.banner.SignLoader;
import com.calnelia.dcw.application.DailyTaskManager;
import com.calnelia.dcw.application.DcjrApplication;
import com.calnelia.dcw.bean.greendao.User;
import com.calnelia.dcw.bean.greendao.VideoRecordInfo;
import com.calnelia.dcw.recorddb.DaoMaster;
import com.calnelia.dcw.recorddb.DaoSession;
import com.calnelia.dcw.recorddb.UserDao;
import com.calnelia.dcw.recorddb.VideoOnlineInfoDao;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.SysUtils;

import java.util.List;
import java.util.UUID;

import org.greenrobot.greendao.query.QueryBuilder;

public class UpdateVideoRecordManager extends Service {

    public static String onlineDuration = "online_duration";
    /**
     * Intent extra that must hold the user's id as a long; without it, or with -1, the start
     * command does nothing.
     */
    public static String userForeignKey = "USER_FOREIGN_KEY";
    //上报间隔时间
    private int intervalSec = 30;
    //上报次数
    private int reportCount = 1;
    /**
     * Boxed so null can mean no id has been received; a later intent without the extra reuses the
     * id from an earlier one.
     */
    private Long userId;
    private User user;
    /**
     * Sum of today's record durations; reportOnlineTime divides it by 1000 in place before
     * comparing and sending it.
     */
    private long countSec = 0;
    private SQLiteDatabase db;
    private DaoSession daoSession;
    private UserDao userDao;
    private VideoOnlineInfoDao videoOnlineInfoDao;
    private String tag = UpdateVideoRecordManager.class.getSimpleName();
    /**
     * Reused for every broadcast; its time extra is overwritten each time.
     */
    Intent broadcastIntent = new Intent("com.calnelia.dcw.Message.RECEIVER");
    private String todayDate;
    private SignLoader taskApi;


    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The date is refreshed on each start command, so only records carrying today's exact
        // date string are counted.
        todayDate = DateHelper.convertMillis2Str(System.currentTimeMillis());
        if (taskApi == null) {
            taskApi = new SignLoader();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {


        if (intent != null && intent.hasExtra(userForeignKey)) {
            userId = intent.getLongExtra(userForeignKey, -1);
        }

        if (userId == null || userId == -1) {
            // START_NOT_STICKY: with no usable user id, the system does not restart the service
            // for this command.
            return START_NOT_STICKY;
        }

        todayDate = DateHelper.convertMillis2Str(System.currentTimeMillis());

        // 初始化DB
        if (db != null && db.isOpen()) {
            db.close();
        }
        DaoMaster.DevOpenHelper helper = new
                DaoMaster.DevOpenHelper(this, "watch_record.db");
        db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
        userDao = daoSession.getUserDao();
        QueryBuilder<User> qb = userDao.queryBuilder();

        // Queries by primary key, and only the first match is used.
        List<User> users = qb.where(UserDao.Properties.Id.eq(userId))
                .build().list();

        if (users.size() != 0) {
            user = users.get(0);

            if (user != null && user.getRecordBeans() != null && user.getRecordBeans().size() != 0) {
                if (!StringUtils.isEmpty(todayDate)) {
                    List<VideoRecordInfo> onlineInfos = user.getRecordBeans();
                    // Reset before summing so repeated start commands do not add to the previous
                    // total; only records whose date string equals todayDate exactly contribute.
                    countSec = 0;
                    for (int i = 0; i < onlineInfos.size(); i++) {
                        VideoRecordInfo onlineInfo = onlineInfos.get(i);
                        if (onlineInfo != null && !StringUtils.isEmpty(onlineInfo.getDate())) {
                            if (todayDate.equals(onlineInfo.getDate())) {
                                countSec += onlineInfo.getDuration();
                            }
                        }
                    }
                }
            }
        }

        Log.e(tag, "mCountSec:" + countSec);

        reportOnlineTime();
        // START_REDELIVER_INTENT has the system redeliver the last intent, and with it the user
        // id, if the process is killed.
        return Service.START_REDELIVER_INTENT;
    }

    private void reportOnlineTime() {

        // Converts in place, e.g. 95000 becomes 95. The threshold is intervalSec times
        // reportCount: with 95 and reportCount 1, 95 - 30 is not negative, so a report goes out
        // and reportCount becomes 2, and the next start needs at least 60.
        countSec = countSec / 1000;
        int second = (int)countSec;
        Log.e(tag, "second:" + second);
        if (countSec - (intervalSec * reportCount) < 0) {
            return;
        }

        // The broadcast is sent before the login checks below, so listeners get the total even
        // when no server report is made.
        broadcastIntent.putExtra("time", countSec);
        sendBroadcast(broadcastIntent);

        // Raised before the request completes, so a failed request still raises the next
        // threshold.
        reportCount++;
        // v is a millisecond timestamp and n a random UUID; both are sent with the request and
        // also go into the signature.
        String v = String.valueOf(System.currentTimeMillis());
        String n = UUID.randomUUID().toString();
        String tokenId = "";
        if (Hawk.contains("com.calnelia.dcpro.utils.Constants_Pri_TokenId_Key")) {
            tokenId = (String) Hawk.get("com.calnelia.dcpro.utils.Constants_Pri_TokenId_Key");
        }

        // The server report needs both the stored user info key and the stored token; without them
        // only the broadcast happens.
        if (Hawk.contains("com.calnelia.dcpro.utils.Constants_USerInfo_Key")) {
            if (Hawk.contains("com.calnelia.dcpro.utils.Constants_Pri_TokenId_Key")) {
                String auth = (String) Hawk.get("com.calnelia.dcpro.utils.Constants_Pri_TokenId_Key");

                // The signature is the MD5 of a fixed prefix, then nonce, seconds, timestamp, auth
                // and token, in that order; changing any part or the order changes the digest.
                String s = "SIGN_SALT_PLACEHOLDER" + n + countSec + v + auth + tokenId;
                s = SysUtils.getMD5(s);
                RxHelper.toSubscribe(taskApi.saveEffectiveOnlineTime(countSec, v, n, tokenId, s),
                        new LoadingSubscriber<Object>(DcjrApplication.getContext()) {

                            @Override
                            protected void _onNext(Object s) {
                                // On success the daily task tracker gets the seconds value
                                // computed before the request.
                                DailyTaskManager.onEvent(second, "EFFECTIVE_ONLINE_TIME");
                            }

                            @Override
                            protected void _onError(String message) {

                            }

                            @Override
                            protected void _onError(String message, String messageCode, boolean isShow) {

                            }
                        }, false);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Close errors are caught and logged, so onDestroy does not throw while closing the
        // database.
        try{
            if(db != null && db.isOpen()){
                db.close();
            }
        }
        catch(Exception ex) {
            Log.e("service,", "close db error");
        }
    }
}
