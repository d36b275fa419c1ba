package com.calnelia.dcw.bean.greendao;

import com.calnelia.dcw.recorddb.DaoSession;
import com.calnelia.dcw.recorddb.VideoRecordInfoDao;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.ToMany;

import java.util.List;

@Entity
public class User {
    @Id(autoincrement = true)
    private Long id;
    private String phoneNum;
    private String openId;
    @ToMany(referencedJoinProperty = "userId")
    private List<VideoRecordInfo> recordBeans;
    /** Used to resolve relations */
    @Generated
    private transient DaoSession daoSession;

    @Generated
    public User(Long id, String phoneNum, String openId) {
        this.id = id;
        this.phoneNum = phoneNum;
        this.openId = openId;
    }

    @Generated
    public User() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPhoneNum() {
        return this.phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getOpenId() {
        return this.openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    @Generated
    public List<VideoRecordInfo> getRecordBeans() {
        if (recordBeans == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            VideoRecordInfoDao targetDao = daoSession.getVideoRecordInfoDao();
            List<VideoRecordInfo> recordBeansNew = targetDao._queryUser_RecordBeans(id);
            synchronized (this) {
                if (recordBeans == null) {
                    recordBeans = recordBeansNew;
                }
            }
        }
        return recordBeans;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    @Generated
    public synchronized void resetRecordBeans() {
        recordBeans = null;
    }

    /** called by internal mechanisms, do not call yourself. */
    @Generated
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }
}
