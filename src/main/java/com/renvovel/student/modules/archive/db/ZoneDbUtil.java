/*
 * Mirrors a feed of zone posts, with their supports and comments, into a local xUtils SQLite cache
 * and reads it back in pages. saveZoneToDb turns server beans into ZoneDBBean, ZoneSupportDBBean
 * and ZoneCommentDBBean rows. It then applies the response's incremental changes: support and
 * comment additions or removals, deleted or unapproved zones, and deleted comments. getZoneFromDb
 * rebuilds ZoneBean objects from those rows and attaches their supports and comments, and the
 * remaining methods apply single user actions to the cache. Zone rows are scoped by login_user_id
 * and user_type, while support and comment rows are linked to zones only through zone_id.
 */
package com.renvovel.student.modules.archive.db;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.renvovel.student.modules.archive.beans.CommentsBean;
import com.renvovel.student.modules.archive.beans.ZoneBean;
import com.renvovel.student.modules.archive.beans.ZoneSupportBean;
import com.renvovel.student.modules.archive.vo.NewStudentArchivesResponse;
import com.renvovel.student.utils.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ZoneDbUtil {
    /**
     * Writes one page of zones plus the sync changes carried in response. response.getData() is
     * read without a null check, so both must be present. All steps share one try, so a
     * DbException skips every later step and is only printed, and rows already written stay.
     */
    public static void saveZoneToDb(List<ZoneBean> zones, DbUtils db, int type, int userId, NewStudentArchivesResponse response) {
        List<ZoneDBBean> bindList = new ArrayList<>();
        try {
            for (ZoneBean zone : zones) {
                ZoneDBBean zoneDBBean = new ZoneDBBean();
                // The row key joins login user, zone id and feed type, e.g. userId 7, zone "42",
                // type 1 gives "7_42_1". The same zone can therefore be cached once per login user
                // and per feed type.
                zoneDBBean.setId(userId + "_" + zone.getId() + "_" + type);
                zoneDBBean.setZone_id(zone.getId());
                zoneDBBean.setUser_id(zone.getM_student_id());
                zoneDBBean.setUser_name(zone.getUser_name());
                // login_user_id and user_type are kept as strings because every query in this
                // class compares them with string values built the same way.
                zoneDBBean.setLogin_user_id(userId + "");
                zoneDBBean.setType(zone.getType());
                zoneDBBean.setSub_type(zone.getSub_type());
                zoneDBBean.setContent(zone.getContents());
                zoneDBBean.setImg(zone.getImg());
                zoneDBBean.setVideo(zone.getVideo());
                zoneDBBean.setCreate_time(StringUtils.parseLong(zone.getCreate_time()));
                zoneDBBean.setLimit_type(zone.getLimit_type());
                // user_type holds the caller's feed type, unlike type above, which copies the
                // zone's own type; getZoneFromDb pages on user_type.
                zoneDBBean.setUser_type(type + "");
                zoneDBBean.setIs_support(zone.getIs_support());
                zoneDBBean.setSource(zone.getSource());
                zoneDBBean.setActivity_id(zone.getActivity_id());
                zoneDBBean.setAdmin_id(zone.getAdmin_id());
                zoneDBBean.setSchool_name(zone.getSchool_name());
                zoneDBBean.setHead_img(zone.getHead_img());
                zoneDBBean.setSex(zone.getSex());
                zoneDBBean.setTag_name(zone.getTag_name());
                zoneDBBean.setFinish(zone.isFinish());
                bindList.add(zoneDBBean);
                // Supports and comments of each zone are written right away, keyed by their server
                // id, while the zone rows wait in bindList until after the loop.
                List<ZoneSupportDBBean> supports = new ArrayList<>();
                if (zone.getSupport() != null && zone.getSupport().size() > 0) {
                    for (ZoneSupportBean supportBean : zone.getSupport()) {
                        ZoneSupportDBBean supportDBBean = new ZoneSupportDBBean();
                        supportDBBean.setId(supportBean.getId());
                        // support_id keeps a numeric copy of the id string next to the string key.
                        supportDBBean.setSupport_id(StringUtils.parseInt(supportBean.getId()));
                        supportDBBean.setCreate_time(StringUtils.parseLong(supportBean.getCreate_time()));
                        supportDBBean.setM_student_id(supportBean.getM_student_id());
                        // The server's evaluation_id becomes zone_id, the only link used later to
                        // load a zone's supports and to delete them with the zone.
                        supportDBBean.setZone_id(supportBean.getEvaluation_id());
                        supportDBBean.setUser_name(supportBean.getUser_name());
                        supports.add(supportDBBean);
                    }
                }
                // saveOrUpdateAll is called even when supports is empty, for example when the zone
                // has no supports.
                db.saveOrUpdateAll(supports);
                List<ZoneCommentDBBean> comments = new ArrayList<>();
                if (zone.getComment() != null && zone.getComment().size() > 0) {
                    for (CommentsBean commentsBean : zone.getComment()) {
                        ZoneCommentDBBean commentDBBean = new ZoneCommentDBBean();
                        commentDBBean.setId(commentsBean.getId());
                        commentDBBean.setComment_id(StringUtils.parseInt(commentsBean.getId()));
                        commentDBBean.setZone_id(commentsBean.getEvaluation_id());
                        commentDBBean.setComment_user_id(commentsBean.getM_student_id());
                        commentDBBean.setComment_user_name(commentsBean.getUser_name());
                        commentDBBean.setContent(commentsBean.getContext());
                        commentDBBean.setType(commentsBean.getType());
                        commentDBBean.setReplay_user_id(commentsBean.getTo_m_student_id());
                        commentDBBean.setReplay_user_name(commentsBean.getTo_user_name());
                        comments.add(commentDBBean);
                    }
                }
                db.saveOrUpdateAll(comments);
            }
            // Zone rows are saved before the support changes are processed, so the is_support
            // updates below can also reach rows from this same page.
            db.saveOrUpdateAll(bindList);
            List<ZoneSupportDBBean> add_support = new ArrayList<>();
            List<ZoneSupportDBBean> del_support = new ArrayList<>();
            // new_support carries support changes since the last sync. Entries with state "1" go
            // to add_support and those with "2" go to del_support. Any other state lands in
            // neither list and also leaves the self-zone flag unchanged.
            if (response.getData().getNew_support() != null && response.getData().getNew_support().size() > 0) {
                for (ZoneSupportBean supportBean : response.getData().getNew_support()) {
                    ZoneSupportDBBean supportDBBean = new ZoneSupportDBBean();
                    supportDBBean.setId(supportBean.getId());
                    supportDBBean.setSupport_id(StringUtils.parseInt(supportBean.getId()));
                    supportDBBean.setCreate_time(StringUtils.parseLong(supportBean.getCreate_time()));
                    supportDBBean.setM_student_id(supportBean.getM_student_id());
                    supportDBBean.setZone_id(supportBean.getEvaluation_id());
                    supportDBBean.setUser_name(supportBean.getUser_name());
                    if (supportBean.getState().equals("1"))
                        add_support.add(supportDBBean);
                    else if (supportBean.getState().equals("2"))
                        del_support.add(supportDBBean);
                    // When the support came from the logged-in user, the is_support flag is also
                    // updated on cached rows for that zone. Only rows whose login_user_id equals
                    // userId are matched.
                    if (supportBean.getM_student_id().equals(userId + "")) {
                        // The query filters on login_user_id but not user_type, so the flag
                        // changes in every feed type holding the zone, e.g. both "7_42_1" and
                        // "7_42_2" for user 7.
                        List<ZoneDBBean> selfZone = db.findAll(Selector.from(ZoneDBBean.class).where("zone_id", "=", supportBean.getEvaluation_id()).and("login_user_id", "=", userId + ""));
                        if (supportBean.getState().equals("1")) {
                            if (selfZone != null) {
                                for (ZoneDBBean self : selfZone) {
                                    self.setIs_support(1);
                                }
                                db.saveOrUpdateAll(selfZone);
                            }
                        } else if (supportBean.getState().equals("2")) {
                            if (selfZone != null) {
                                for (ZoneDBBean self : selfZone) {
                                    self.setIs_support(0);
                                }
                                db.saveOrUpdateAll(selfZone);
                            }
                        }
                    }
                }

            }
            // Deletions run before additions, so if one id appears with state "2" and again with
            // state "1", the row ends up saved. deleteAll matches rows on the id key.
            db.deleteAll(del_support);
            db.saveOrUpdateAll(add_support);
            // Comment changes follow the same state rules as supports but never touch a zone row's
            // flags.
            List<ZoneCommentDBBean> add_comment = new ArrayList<>();
            List<ZoneCommentDBBean> del_comment = new ArrayList<>();
            if (response.getData().getNew_comment() != null && response.getData().getNew_comment().size() > 0) {
                for (CommentsBean commentsBean : response.getData().getNew_comment()) {
                    ZoneCommentDBBean commentDBBean = new ZoneCommentDBBean();
                    commentDBBean.setId(commentsBean.getId());
                    commentDBBean.setComment_id(StringUtils.parseInt(commentsBean.getId()));
                    commentDBBean.setZone_id(commentsBean.getEvaluation_id());
                    commentDBBean.setComment_user_id(commentsBean.getM_student_id());
                    commentDBBean.setComment_user_name(commentsBean.getUser_name());
                    commentDBBean.setContent(commentsBean.getContext());
                    commentDBBean.setType(commentsBean.getType());
                    commentDBBean.setReplay_user_id(commentsBean.getTo_m_student_id());
                    commentDBBean.setReplay_user_name(commentsBean.getTo_user_name());
                    if (commentsBean.getState().equals("1"))
                        add_comment.add(commentDBBean);
                    else if (commentsBean.getState().equals("2"))
                        del_comment.add(commentDBBean);
                }
            }
            // As with supports, removals are applied first, then additions replace rows with the
            // same id.
            db.deleteAll(del_comment);
            db.saveOrUpdateAll(add_comment);
            // Deleted zones are matched by zone_id alone, so the zone is dropped for every login
            // user and feed type, together with all its supports and comments.
            if (response.getData().getNew_delete() != null && response.getData().getNew_delete().size() > 0) {
                for (ZoneBean zoneBean : response.getData().getNew_delete()) {
                    db.delete(ZoneDBBean.class, WhereBuilder.b("zone_id", "=", zoneBean.getId()));
                    db.delete(ZoneSupportDBBean.class, WhereBuilder.b("zone_id", "=", zoneBean.getId()));
                    db.delete(ZoneCommentDBBean.class, WhereBuilder.b("zone_id", "=", zoneBean.getId()));
                }
            }
            // Unapproved zones are purged exactly like deleted ones, across all login users and
            // feed types.
            if (response.getData().getNew_unapprove() != null && response.getData().getNew_unapprove().size() > 0) {
                for (ZoneBean zoneBean : response.getData().getNew_unapprove()) {
                    db.delete(ZoneDBBean.class, WhereBuilder.b("zone_id", "=", zoneBean.getId()));
                    db.delete(ZoneSupportDBBean.class, WhereBuilder.b("zone_id", "=", zoneBean.getId()));
                    db.delete(ZoneCommentDBBean.class, WhereBuilder.b("zone_id", "=", zoneBean.getId()));
                }
            }
            // Deleted comments are removed by their id key, one at a time, leaving other comments
            // of the same zone in place.
            if (response.getData().getNew_comment_delete() != null && response.getData().getNew_comment_delete().size() > 0) {
                for (CommentsBean commentsBean : response.getData().getNew_comment_delete()) {
                    db.delete(ZoneCommentDBBean.class, WhereBuilder.b("id", "=", commentsBean.getId()));
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns at most 20 cached zones for this login user and feed type, each older than a cutoff
     * time; oldData is read only to find that cutoff. The result is empty when nothing matches or
     * when a DbException occurs.
     */
    public static List<ZoneBean> getZoneFromDb(List<ZoneBean> oldData, DbUtils db, int type, int userId, boolean isFresh) {
        List<ZoneBean> zoneBeens = new ArrayList<>();
        try {
            long time = 0;
            // A refresh uses the current time, so the page holds the newest rows. Loading more
            // uses the create_time of the last item already shown: if that is 1500, the next page
            // holds rows with create_time below 1500.
            if (isFresh) {
                time = System.currentTimeMillis();
            } else {
                // When oldData is empty and isFresh is false, time stays 0, so only rows with
                // create_time below 0 can match.
                if (oldData.size() > 0)
                    time = StringUtils.parseLong(oldData.get(oldData.size() - 1).getCreate_time());
            }
            // orderBy with true asks xUtils for descending create_time, which together with
            // limit(20) yields the 20 newest rows under the cutoff.
            List<ZoneDBBean> tempList = db.findAll(Selector.from(ZoneDBBean.class).where("login_user_id", "=", userId + "").and("user_type", "=", type + "").and("create_time", "<", time).limit(20).orderBy("create_time", true));
            if (tempList != null) {
                for (ZoneDBBean zoneDBBean : tempList) {
                    ZoneBean zoneBean = new ZoneBean();
                    zoneBean.setId(zoneDBBean.getZone_id());
                    zoneBean.setM_student_id(zoneDBBean.getUser_id());
                    zoneBean.setUser_name(zoneDBBean.getUser_name());
                    zoneBean.setContents(zoneDBBean.getContent());
                    zoneBean.setImg(zoneDBBean.getImg());
                    zoneBean.setVideo(zoneDBBean.getVideo());
                    zoneBean.setSub_type(zoneDBBean.getSub_type());
                    zoneBean.setType(zoneDBBean.getType());
                    zoneBean.setLimit_type(zoneDBBean.getLimit_type());
                    // create_time goes back to a string so that a later call can parse the last
                    // item's value as its next cutoff.
                    zoneBean.setCreate_time(zoneDBBean.getCreate_time() + "");
                    zoneBean.setIs_support(zoneDBBean.getIs_support());
                    zoneBean.setSchool_name(zoneDBBean.getSchool_name());
                    zoneBean.setSex(zoneDBBean.getSex());
                    zoneBean.setHead_img(zoneDBBean.getHead_img());
                    zoneBean.setTag_name(zoneDBBean.getTag_name());
                    zoneBean.setActivity_id(zoneDBBean.getActivity_id());
                    zoneBean.setAdmin_id(zoneDBBean.getAdmin_id());
                    zoneBean.setFinish(zoneDBBean.isFinish());
                    zoneBean.setSource(zoneDBBean.getSource());
                    // Supports are loaded with one query per zone, oldest first, and are not
                    // filtered by login user because support rows carry no such column.
                    List<ZoneSupportDBBean> supportList = db.findAll(Selector.from(ZoneSupportDBBean.class).where("zone_id", "=", zoneDBBean.getZone_id()).orderBy("create_time", false));
                    List<ZoneSupportBean> zoneSupports = new ArrayList<>();
                    if (supportList != null && supportList.size() > 0) {
                        for (ZoneSupportDBBean dbBean : supportList) {
                            ZoneSupportBean supportBean = new ZoneSupportBean();
                            supportBean.setId(dbBean.getId());
                            supportBean.setEvaluation_id(dbBean.getZone_id());
                            supportBean.setM_student_id(dbBean.getM_student_id());
                            supportBean.setUser_name(dbBean.getUser_name());
                            supportBean.setCreate_time(dbBean.getCreate_time() + "");
                            zoneSupports.add(supportBean);
                        }
                    }
                    // Comments are ordered by comment_id, the numeric copy of the id, so "10"
                    // sorts after "9" rather than by string order.
                    List<ZoneCommentDBBean> commentList = db.findAll(Selector.from(ZoneCommentDBBean.class).where("zone_id", "=", zoneDBBean.getZone_id()).orderBy("comment_id", false));
                    List<CommentsBean> zoneComments = new ArrayList<>();
                    if (commentList != null && commentList.size() > 0) {
                        for (ZoneCommentDBBean commentDBBean : commentList) {
                            CommentsBean commentsBean = new CommentsBean();
                            commentsBean.setId(commentDBBean.getId());
                            commentsBean.setEvaluation_id(commentDBBean.getZone_id());
                            commentsBean.setTo_user_name(commentDBBean.getReplay_user_name());
                            commentsBean.setTo_m_student_id(commentDBBean.getReplay_user_id());
                            commentsBean.setContext(commentDBBean.getContent());
                            commentsBean.setM_student_id(commentDBBean.getComment_user_id());
                            commentsBean.setUser_name(commentDBBean.getComment_user_name());
                            commentsBean.setType(commentDBBean.getType());
                            zoneComments.add(commentsBean);
                        }
                    }
                    zoneBean.setComment(zoneComments);
                    zoneBean.setSupport(zoneSupports);
                    zoneBeens.add(zoneBean);
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        // A DbException part-way through still returns the zones converted so far.
        return zoneBeens;
    }

    /**
     * Records one support: sets is_support on the login user's cached rows for the zone, then
     * stores the support row under its id, replacing any row with that id. Rows cached for other
     * login users keep their flag.
     */
    public static void addSupportBean(ZoneBean zoneBean, ZoneSupportBean supportBean, DbUtils db, int userId) {
        try {
            List<ZoneDBBean> selfZone = db.findAll(Selector.from(ZoneDBBean.class).where("zone_id", "=", zoneBean.getId()).and("login_user_id", "=", userId + ""));
            if (selfZone != null && selfZone.size() > 0) {
                for (ZoneDBBean self : selfZone) {
                    self.setIs_support(1);
                }
                db.saveOrUpdateAll(selfZone);
            }
            ZoneSupportDBBean support = new ZoneSupportDBBean();
            support.setId(supportBean.getId());
            support.setSupport_id(StringUtils.parseInt(supportBean.getId()));
            support.setUser_name(supportBean.getUser_name());
            // The support row takes its zone from supportBean's evaluation_id, while the flag
            // lookup above uses zoneBean's id. Both must name the same zone for the two writes to
            // match.
            support.setZone_id(supportBean.getEvaluation_id());
            support.setM_student_id(supportBean.getM_student_id());
            support.setCreate_time(StringUtils.parseLong(supportBean.getCreate_time()));
            // The support row is still written when no zone row was found, so it can exist before
            // its zone is cached.
            db.saveOrUpdate(support);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Undoes addSupportBean: clears is_support on the login user's cached rows for the zone and
     * deletes the support row by its id key.
     */
    public static void delSupportBean(ZoneBean zoneBean, ZoneSupportBean supportBean, DbUtils db, int userId) {
        try {
            List<ZoneDBBean> selfZone = db.findAll(Selector.from(ZoneDBBean.class).where("zone_id", "=", zoneBean.getId()).and("login_user_id", "=", userId + ""));
            if (selfZone != null && selfZone.size() > 0) {
                for (ZoneDBBean self : selfZone) {
                    self.setIs_support(0);
                }
                db.saveOrUpdateAll(selfZone);
            }
            db.deleteById(ZoneSupportDBBean.class, supportBean.getId());
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores one comment with the same field mapping saveZoneToDb uses, so it reads back the same
     * way through getZoneFromDb.
     */
    public static void addCommentBean(CommentsBean comment, DbUtils db) {
        try {
            ZoneCommentDBBean dbBean = new ZoneCommentDBBean();
            dbBean.setId(comment.getId());
            dbBean.setComment_id(StringUtils.parseInt(comment.getId()));
            dbBean.setZone_id(comment.getEvaluation_id());
            dbBean.setContent(comment.getContext());
            dbBean.setComment_user_name(comment.getUser_name());
            dbBean.setComment_user_id(comment.getM_student_id());
            dbBean.setReplay_user_name(comment.getTo_user_name());
            dbBean.setReplay_user_id(comment.getTo_m_student_id());
            dbBean.setType(comment.getType());
            // saveOrUpdate replaces an existing row with the same id instead of adding a second
            // one.
            db.saveOrUpdate(dbBean);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes a single comment by its id key; the zone and its other comments are kept.
     */
    public static void delCommentBean(CommentsBean comment, DbUtils db) {
        try {
            db.deleteById(ZoneCommentDBBean.class, comment.getId());
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops a zone for every login user and feed type, then every cached support and comment whose
     * zone_id matches.
     */
    public static void delZone(String id, DbUtils db) {
        try {
            db.delete(ZoneDBBean.class, WhereBuilder.b("zone_id", "=", id));
            db.delete(ZoneSupportDBBean.class, WhereBuilder.b("zone_id", "=", id));
            db.delete(ZoneCommentDBBean.class, WhereBuilder.b("zone_id", "=", id));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes zones written by userId from loginUserId's cache, only in feed type "1". Support and
     * comment rows of those zones stay in their tables.
     */
    public static void delFriendZone(DbUtils db, int loginUserId, int userId) {
        try {
            WhereBuilder builder = WhereBuilder.b("login_user_id", "=", loginUserId + "");
            // and() extends the same builder, so the three conditions form one WHERE clause.
            db.delete(ZoneDBBean.class, builder.and("user_id", "=", userId + "").and("user_type", "=", "1"));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
