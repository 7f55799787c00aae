/*
 * Reads and writes Message rows through the session's MessageDao, holding the shared IoDBLock
 * write lock around each database call. Besides insert, update and delete, it loads a message by
 * id, loads all messages, and loads messages of one type for the user whose uid is stored in the
 * app preferences.
 */
package com.obbetia.skyeasy.app.data;

import com.obbetia.skyeasy.WEApplication;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Message database operations
 */
public class MessageIo {
    private MessageDao messageDao;

    public MessageIo() {
        messageDao = GreenDaoManager.getInstance().getSession().getMessageDao();
    }

    public void InsertMessage(Message message) {
        // Same pattern as the Ad operations: the write lock is released in finally even if the DAO
        // call throws.
        IoDBLock.Lock.writeLock().lock();
        try {
            messageDao.insert(message);
        } finally {
            IoDBLock.Lock.writeLock().unlock();
        }
    }

    public void updateMessage(Message message) {
        IoDBLock.Lock.writeLock().lock();
        try {
            messageDao.update(message);
        } finally {
            IoDBLock.Lock.writeLock().unlock();
        }
    }

    public void deleteMessage(Message message) {
        IoDBLock.Lock.writeLock().lock();
        try {
            messageDao.delete(message);
        } finally {
            IoDBLock.Lock.writeLock().unlock();
        }
    }

    /**
     * Queries by Id and keeps the last element the loop visits, so duplicate ids give the last one
     * in list order, and no match leaves null.
     */
    public Message LoadMessage(String id) {
        List<Message> temp;
        Message rtn = null;
        QueryBuilder<Message> qb;
        IoDBLock.Lock.writeLock().lock();
        qb = messageDao.queryBuilder();
        qb.where(MessageDao.Properties.Id.eq(id));
        temp = qb.list();
        IoDBLock.Lock.writeLock().unlock();
        // A null or empty result skips the loop and returns null.
        if (temp != null) {
            for (Message bean : temp) {
                rtn = bean;
            }
        }
        return rtn;
    }

    public List<Message> LoadAllMessages() {
        List<Message> rtn = new ArrayList<Message>();
        IoDBLock.Lock.writeLock().lock();
        QueryBuilder<Message> qb = messageDao.queryBuilder();
        rtn = qb.list();
        IoDBLock.Lock.writeLock().unlock();
        return rtn;
    }

    /**
     * Returns null, not an empty list, when no uid is stored, so callers must check for null.
     */
    public List<Message> LoadMessagesByType(String type) {
        if (WEApplication.getPrefs().getString("uid", null) == null) {
            return null;
        }
        IoDBLock.Lock.writeLock().lock();
        QueryBuilder<Message> qb = messageDao.queryBuilder();
        // Two conditions in one where call must both match: the given type and the uid read from
        // preferences again.
        qb.where(MessageDao.Properties.Type.eq(type), MessageDao.Properties.Uid.eq(WEApplication.getPrefs().getString("uid", null)));
        List<Message> rtn = qb.list();
        IoDBLock.Lock.writeLock().unlock();

        return rtn;
    }
}
