/*
 * Reads stored chat messages from the local IM database into ChatBean lists, either for a
 * one-to-one chat joined with the friends table or for a discussion chat joined with the
 * discussion member table. Each method builds raw SQL by concatenation, with table names from
 * TableUtils, and runs it through the DbUtils handle opened in the constructor. It then walks the
 * Cursor and copies each row into a new ChatBean. Pages hold at most 20 rows: the plain loaders
 * return the newest, the "load more" methods return rows older than a given bean's createTime, and
 * the search methods start at that createTime.
 */
package com.renvovel.student.modules.im.presenter;

import android.content.Context;
import android.database.Cursor;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.table.TableUtils;
import com.lidroid.xutils.exception.DbException;
import com.renvovel.student.common.db.DBUtil;
import com.renvovel.student.modules.im.beans.ChatBean;
import com.renvovel.student.modules.im.beans.DiscussionMemberBean;
import com.renvovel.student.modules.im.beans.FriendsBean;
import com.renvovel.student.modules.login.beans.LoginInfo;
import com.renvovel.student.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ChatPresenter {
	/**
	 * Database handle used by every query in this class; assigned only in the constructor, so each
	 * instance reads whatever database DBUtil.initIM_DB returns for the given context.
	 */
	private DbUtils imDb;

	public ChatPresenter(Context context) {
		imDb = DBUtil.initIM_DB(context);
	}

	/**
	 * 查询好友聊天
	 * 
	 * @param info
	 * @param fromId
	 *            朋友Uid
	 * @return
	 */
	public List<ChatBean> loadFriendChatList(LoginInfo info, int fromId) {
		// Returned as is when the query finds no rows or fails, so callers get an empty list
		// rather than null.
		List<ChatBean> list = new ArrayList<ChatBean>();
		// 查询自己的聊天
		StringBuilder sql = new StringBuilder();
		// Joins chat rows to the friend row whose id is the string "uid_fromId" (uid 7 and fromId
		// 12 give '7_12'). Only rows owned by the current user, sent by this friend and with
		// is_dis = 0 are kept. The 20 newest are returned, with ties broken by ascending msgId.
		// The friend's url and gender are exposed as header_url and gender so the loop can read
		// them by those names.
		sql.append("SELECT cb.*,fb.[url] header_url,fb.gender FROM ")
				.append(TableUtils.getTableName(ChatBean.class))
				.append(" cb , ")
				.append(TableUtils.getTableName(FriendsBean.class))
				.append(" fb   WHERE cb.[uid] = fb.[UserID]  and cb.uid = ")
				.append(info.uid).append(" AND cb.fromId = ").append(fromId)
				.append(" AND cb.is_dis = 0 and fb.[id] = '").append(info.uid)
				.append("_").append(fromId)
				.append("' order BY cb.createTime DESC,cb.msgId ASC LIMIT 20 OFFSET 0 ");
		// A DbException is only printed, leaving the list empty, so callers cannot tell a failed
		// query from a chat with no messages.
		try {
			Cursor cursor = imDb.execQuery(sql.toString());
			// 获取消息
			while (cursor.moveToNext()) {
				// fromId and uid are filled from the arguments rather than the cursor, because
				// every returned row already matched them in the WHERE clause.
				ChatBean bean = new ChatBean();
				bean.fromId = fromId;
				bean.uid = Integer.valueOf(info.uid);
				bean.imagePath = cursor.getString(cursor
						.getColumnIndex("imagePath"));
				bean.content = cursor.getString(cursor
						.getColumnIndex("content"));
				bean.content_type = cursor.getInt(cursor
						.getColumnIndex("content_type"));
				bean.createTime = cursor.getLong(cursor
						.getColumnIndex("createTime"));
				bean.friend_name = cursor.getString(cursor
						.getColumnIndex("friend_name"));
				bean.id = cursor.getString(cursor.getColumnIndex("id"));
				bean.image_height = cursor.getInt(cursor
						.getColumnIndex("image_height"));
				bean.image_width = cursor.getInt(cursor
						.getColumnIndex("image_width"));
				bean.imagePath = cursor.getString(cursor
						.getColumnIndex("imagePath"));
				bean.image_size = cursor.getInt(cursor
						.getColumnIndex("image_size"));
				bean.image_thumbnail = cursor.getString(cursor
						.getColumnIndex("image_thumbnail"));
				// isMine is stored as a short where 1 means true; own messages take the avatar and
				// sex from the LoginInfo, others take them from the joined friend row's header_url
				// and gender columns.
				bean.isMine = cursor.getShort(cursor.getColumnIndex("isMine")) == 1;
				if (bean.isMine) {
					bean.headerUrl = info.head_img;
					bean.sex = info.sex;
				} else {
					bean.headerUrl = cursor.getString(cursor
							.getColumnIndex("header_url"));
					bean.sex = cursor.getString(cursor.getColumnIndex("gender"));
				}
				bean.mark_name = cursor.getString(cursor
						.getColumnIndex("mark_name"));
				bean.isUploaded = cursor.getShort(cursor
						.getColumnIndex("isUploaded")) == 1;
				bean.msgId = cursor.getInt(cursor.getColumnIndex("msgId"));
				bean.message_send_status = cursor.getInt(cursor
						.getColumnIndex("message_send_status"));
				bean.timeLog = cursor.getLong(cursor
						.getColumnIndex("timeLog"));
				bean.progress = cursor.getInt(cursor
						.getColumnIndex("progress"));
				bean.type = cursor.getInt(cursor.getColumnIndex("type"));
				// Same 1-means-true rule; since the query kept only is_dis = 0, this reads false
				// for every returned row.
				bean.is_dis = cursor.getShort(cursor.getColumnIndex("is_dis")) == 1;
				list.add(bean);
			}
			cursor.close();
		} catch (DbException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 查询群组聊天
	 * 
	 * @param info
	 * @param disId
	 *            群id
	 * @return
	 */
	public List<ChatBean> loadDiscussionChatList(LoginInfo info, int disId) {
		List<ChatBean> list = new ArrayList<ChatBean>();
		// Loads every member of the discussion first; their uids become the IN list that limits
		// which senders' messages are returned.
		Selector selector = Selector.from(DiscussionMemberBean.class);
		selector.where("dis_id", "=", disId);
		try {
			List<DiscussionMemberBean> disMemberList = imDb.findAll(selector);
			// Joins member uids with commas, e.g. members 3, 5 and 9 give "3,5,9,", and the trim
			// below leaves "3,5,9".
			StringBuilder disMemberBuilder = new StringBuilder();
			for (DiscussionMemberBean disMemberBean : disMemberList) {
				disMemberBuilder.append(disMemberBean.uid);
				disMemberBuilder.append(",");
			}
			// With no members the builder is empty and lastIndexOf returns -1, which deleteCharAt
			// would reject with StringIndexOutOfBoundsException, so the trim is skipped and the IN
			// list stays empty.
			if (disMemberBuilder.length() > 0) {
				disMemberBuilder.deleteCharAt(disMemberBuilder
						.lastIndexOf(","));
			}
			// 查询群的聊天记录
			StringBuilder sql = new StringBuilder();
			// Inner-joins each chat row to its sender's member row in the same discussion, so a
			// message whose sender has no member row is dropped. Member head_img and sex are
			// renamed head_url and db_sex so they are read by names distinct from the chat table's
			// columns. Only rows whose uid is the current user's are kept, newest first, 20 at
			// most.
			sql.append("SELECT cb.*,db.[head_img] head_url,db.[disMakeName],db.[nickName],db.[name],db.nickName,db.dis_id,db.sex db_sex FROM ")
					.append(TableUtils.getTableName(ChatBean.class))
					.append(" cb join ")
					.append(TableUtils
							.getTableName(DiscussionMemberBean.class))
					.append(" db on db.[dis_id] = cb.[disId] and db.[uid] = cb.[fromId]")
					.append(" WHERE cb.disId = ").append(disId)
					.append(" and cb.[uid] = ").append(info.uid)
					.append(" and cb.fromId in (");
			sql.append(disMemberBuilder);
			sql.append(") ");
			sql.append(" ORDER BY cb.createTime DESC,msgId limit 20 offset 0");
			Cursor cursor = imDb.execQuery(sql.toString());
			while (cursor.moveToNext()) {
				ChatBean bean = new ChatBean();
				bean.uid = cursor.getInt(cursor.getColumnIndex("uid"));
				bean.message_send_status = cursor.getInt(cursor
						.getColumnIndex("message_send_status"));
				bean.createTime = cursor.getLong(cursor
						.getColumnIndex("createTime"));
				bean.image_height = cursor.getInt(cursor
						.getColumnIndex("image_height"));
				bean.image_width = cursor.getInt(cursor
						.getColumnIndex("image_width"));
				bean.content = cursor.getString(cursor
						.getColumnIndex("content"));
				bean.isMine = cursor.getShort(cursor.getColumnIndex("isMine")) == 1;
				bean.headerUrl = cursor.getString(cursor
						.getColumnIndex("head_url"));
				// Set directly rather than read, since every row was selected by disId.
				bean.is_dis = true;
				bean.imagePath = cursor.getString(cursor
						.getColumnIndex("imagePath"));
				// The thumbnail reuses the full image path; the chat row's image_thumbnail column
				// is not read in this method.
				bean.image_thumbnail = bean.imagePath;
				// mark_name and friend_name come from the sender's member row (nickName and name),
				// not from the chat row.
				bean.mark_name = cursor.getString(cursor
						.getColumnIndex("nickName"));
				bean.friend_name = cursor.getString(cursor
						.getColumnIndex("name"));
				bean.disId = cursor.getInt(cursor.getColumnIndex("dis_id"));
				bean.sex = cursor.getString(cursor.getColumnIndex("db_sex"));
				bean.content_type = cursor.getInt(cursor
						.getColumnIndex("content_type"));
				bean.type = cursor.getInt(cursor.getColumnIndex("type"));
				bean.id = cursor.getString(cursor.getColumnIndex("id"));
				bean.timeLog = cursor.getLong(cursor.getColumnIndex("timeLog"));
				bean.fromId = cursor.getInt(cursor.getColumnIndex("fromId"));
				String disMarkName = cursor.getString(cursor
						.getColumnIndex("disMakeName"));
				String friend_name = cursor.getString(cursor
						.getColumnIndex("name"));
				String nick_name = cursor.getString(cursor
						.getColumnIndex("nickName"));
				// Picks the display name in the order disMakeName, nickName, name. An empty
				// disMakeName with a set nickName yields the nickName; if all three are empty,
				// disMarkName is left unassigned.
				if (!StringUtils.isEmpty(disMarkName)) {
					bean.disMarkName = disMarkName;
				} else if (!StringUtils.isEmpty(nick_name)) {
					bean.disMarkName = nick_name;
				} else if (!StringUtils.isEmpty(friend_name)) {
					bean.disMarkName = friend_name;
				}
				list.add(bean);
			}
			cursor.close();
		} catch (DbException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 查询搜索好友聊天记录
	 * 
	 * @param info
	 * @param fromId
	 * @return
	 */
	public List<ChatBean> loadChatListFromSearch(LoginInfo info, ChatBean bean,
			int fromId) throws DbException {
		List<ChatBean> list = new ArrayList<ChatBean>();
		// 查询自己的聊天
		StringBuilder sql = new StringBuilder();
		// The inner query takes the 20 earliest friend messages at or after the searched message's
		// createTime, so a hit at time T returns T and the next 19 messages. The outer query
		// re-sorts those 20 newest first, the same order loadFriendChatList returns.
		sql.append("SELECT * FROM (SELECT cb.*,fb.[url] header_url,fb.gender FROM ")
				.append(TableUtils.getTableName(ChatBean.class))
				.append(" cb , ")
				.append(TableUtils.getTableName(FriendsBean.class))
				.append(" fb   WHERE cb.[uid] = fb.[UserID]  and cb.uid = ")
				.append(info.uid).append(" AND cb.fromId = ").append(fromId)
				.append(" AND cb.is_dis = 0 and fb.[id] = '").append(info.uid)
				.append("_").append(fromId).append("' and createTime >= ")
				.append(bean.createTime)
				.append(" order BY cb.createTime ASC,cb.msgId ASC LIMIT 20 OFFSET 0) order BY createTime DESC,msgId ASC ");

		// The query runs outside any try, so a DbException reaches the caller as the signature
		// declares.
		Cursor cursor = imDb.execQuery(sql.toString());
		// 获取消息
		while (cursor.moveToNext()) {
			ChatBean bean1 = new ChatBean();
			bean1.fromId = fromId;
			bean1.uid = StringUtils.parseInt(info.uid);
			bean1.imagePath = cursor.getString(cursor
					.getColumnIndex("imagePath"));
			bean1.content = cursor.getString(cursor.getColumnIndex("content"));
			bean1.content_type = cursor.getInt(cursor
					.getColumnIndex("content_type"));
			bean1.createTime = cursor.getLong(cursor
					.getColumnIndex("createTime"));
			bean1.friend_name = cursor.getString(cursor
					.getColumnIndex("friend_name"));
			bean1.id = cursor.getString(cursor.getColumnIndex("id"));
			bean1.image_height = cursor.getInt(cursor
					.getColumnIndex("image_height"));
			bean1.image_width = cursor.getInt(cursor
					.getColumnIndex("image_width"));
			bean1.imagePath = cursor.getString(cursor
					.getColumnIndex("imagePath"));
			bean1.image_size = cursor.getInt(cursor.getColumnIndex("image_size"));
			bean1.image_thumbnail = cursor.getString(cursor
					.getColumnIndex("image_thumbnail"));
			bean1.isMine = cursor.getShort(cursor.getColumnIndex("isMine")) == 1;
			// Same rule as the friend loader: own messages use the LoginInfo avatar and sex,
			// others use the joined friend row's values.
			if (bean1.isMine) {
				bean1.headerUrl = info.head_img;
				bean1.sex = info.sex;
			} else {
				bean1.headerUrl = cursor.getString(cursor
						.getColumnIndex("header_url"));
				bean1.sex = cursor.getString(cursor.getColumnIndex("gender"));
			}
			bean1.mark_name = cursor.getString(cursor
					.getColumnIndex("mark_name"));
			bean1.isUploaded = cursor.getShort(cursor
					.getColumnIndex("isUploaded")) == 1;
			bean1.msgId = cursor.getInt(cursor.getColumnIndex("msgId"));
			bean1.message_send_status = cursor.getInt(cursor
					.getColumnIndex("message_send_status"));
			bean1.timeLog = cursor.getLong(cursor.getColumnIndex("timeLog"));
			bean1.progress = cursor.getInt(cursor.getColumnIndex("progress"));
			bean1.type = cursor.getInt(cursor.getColumnIndex("type"));
			bean1.is_dis = cursor.getShort(cursor.getColumnIndex("is_dis")) == 1;
			list.add(bean1);
		}
		cursor.close();
		return list;
	}

	/**
	 * 查询聊天记录
	 * 
	 * @param info
	 * @param bean
	 * @return
	 */
	public List<ChatBean> loadDisChatListFromSearch(LoginInfo info,
			ChatBean bean) throws DbException {
		List<ChatBean> list = new ArrayList<ChatBean>();
		Selector selector = Selector.from(DiscussionMemberBean.class);
		selector.where("dis_id", "=", bean.disId);
		// Member uids of the searched message's discussion build the sender filter, trimmed and
		// guarded against an empty list as in loadDiscussionChatList.
		List<DiscussionMemberBean> disMemberList = imDb.findAll(selector);
		StringBuilder disMemberBuilder = new StringBuilder();
		for (DiscussionMemberBean disMemberBean : disMemberList) {
			disMemberBuilder.append(disMemberBean.uid);
			disMemberBuilder.append(",");
		}
		if (disMemberBuilder.length() > 0) {
			disMemberBuilder.deleteCharAt(disMemberBuilder.lastIndexOf(","));
		}
		StringBuilder sql = new StringBuilder();
		sql.append("SELECT cb.*,db.[head_img] head_url,db.[disMakeName]," +
				"db.[nickName],db.[name],db.nickName,db.dis_id,db.sex db_sex FROM ")
				.append(TableUtils.getTableName(ChatBean.class))
				.append(" cb join ")
				.append(TableUtils.getTableName(DiscussionMemberBean.class))
				.append(" db on db.[dis_id] = cb.[disId] and db.[uid] = cb.[fromId]")
				.append(" WHERE cb.disId = ").append(bean.disId)
				.append(" and cb.[uid] = ").append(info.uid)
				.append(" and cb.fromId in (");
		sql.append(disMemberBuilder);
		// Keeps only rows at or after the searched message's createTime, so the result starts at
		// the hit.
		sql.append(") and createTime >= ").append(bean.createTime);
		// Sorts by createTime ascending and msgId descending within equal times, so these 20 rows
		// come back oldest first, unlike loadChatListFromSearch, whose outer query re-sorts newest
		// first.
		sql.append(" ORDER BY cb.createTime,msgId DESC limit 20");
		Cursor cursor = imDb.execQuery(sql.toString());
		while (cursor.moveToNext()) {
			ChatBean bean1 = new ChatBean();
			bean1.uid = cursor.getInt(cursor.getColumnIndex("uid"));
			bean1.message_send_status = cursor.getInt(cursor
					.getColumnIndex("message_send_status"));
			bean1.createTime = cursor
					.getLong(cursor.getColumnIndex("createTime"));
			bean1.image_height = cursor.getInt(cursor
					.getColumnIndex("image_height"));
			bean1.image_width = cursor.getInt(cursor
					.getColumnIndex("image_width"));
			bean1.content = cursor.getString(cursor.getColumnIndex("content"));
			bean1.isMine = cursor.getShort(cursor.getColumnIndex("isMine")) == 1;
			bean1.headerUrl = cursor.getString(cursor.getColumnIndex("head_url"));
			bean1.is_dis = true;
			bean1.mark_name = cursor.getString(cursor.getColumnIndex("nickName"));
			bean1.friend_name = cursor.getString(cursor.getColumnIndex("name"));
			bean1.disId = cursor.getInt(cursor.getColumnIndex("dis_id"));
			bean1.sex = cursor.getString(cursor.getColumnIndex("db_sex"));
			bean1.type = cursor.getInt(cursor.getColumnIndex("type"));
			bean1.id = cursor.getString(cursor.getColumnIndex("id"));
			bean1.fromId = cursor.getInt(cursor.getColumnIndex("fromId"));
			bean1.imagePath = cursor.getString(cursor.getColumnIndex("imagePath"));
			String disMarkName = cursor.getString(cursor
					.getColumnIndex("disMakeName"));
			String friend_name = cursor.getString(cursor
					.getColumnIndex("name"));
			String nick_name = cursor.getString(cursor
					.getColumnIndex("nickName"));
			if (!StringUtils.isEmpty(disMarkName)) {
				bean1.disMarkName = disMarkName;
			} else if (!StringUtils.isEmpty(nick_name)) {
				bean1.disMarkName = nick_name;
			} else if (!StringUtils.isEmpty(friend_name)) {
				bean1.disMarkName = friend_name;
			}
			bean1.content_type = cursor.getInt(cursor.getColumnIndex("content_type"));
			bean1.timeLog = cursor.getLong(cursor.getColumnIndex("timeLog"));
			// As in the other discussion loaders, the thumbnail copies imagePath instead of
			// reading its own column.
			bean1.image_thumbnail = bean1.imagePath;
			list.add(bean1);
		}
		cursor.close();
		return list;
	}

	/**
	 * 加载更多群聊天记录
	 * 
	 * @param bean
	 * @return
	 * @throws DbException
	 */
	public List<ChatBean> loadMoreDiscussionChatList(ChatBean bean,
			LoginInfo info) throws DbException {
		List<ChatBean> list = new ArrayList<ChatBean>();
		Selector selector = Selector.from(DiscussionMemberBean.class);
		// Sender filter built from the discussion's members, as in loadDiscussionChatList.
		selector.where("dis_id", "=", bean.disId);
		List<DiscussionMemberBean> disMemberList = imDb.findAll(selector);
		StringBuilder disMemberBuilder = new StringBuilder();
		for (DiscussionMemberBean disMemberBean : disMemberList) {
			disMemberBuilder.append(disMemberBean.uid);
			disMemberBuilder.append(",");
		}
		if (disMemberBuilder.length() > 0) {
			disMemberBuilder
					.deleteCharAt(disMemberBuilder.lastIndexOf(","));
		}
		StringBuilder sql = new StringBuilder();
		sql.append("SELECT cb.*,db.[head_img] head_url,db.[disMakeName],db.[nickName],db.[name],db.dis_id,db.sex db_sex FROM ")
				.append(TableUtils.getTableName(ChatBean.class))
				.append(" cb join ")
				.append(TableUtils.getTableName(DiscussionMemberBean.class))
				.append(" db on db.[dis_id] = cb.[disId] and db.[uid] = cb.[fromId]")
				.append(" WHERE cb.disId = ").append(bean.disId)
				.append(" and cb.[uid] = ").append(info.uid)
				.append(" and cb.fromId in (");
		sql.append(disMemberBuilder);
		// Pages backward from the given message: with bean.createTime 1000, only rows below 1000
		// qualify, and the descending sort with limit 20 returns the 20 nearest older ones, newest
		// first. Rows sharing the anchor's exact createTime are not included.
		sql.append(") and createTime < ").append(bean.createTime);
		sql.append(" ORDER BY cb.createTime DESC,msgId limit 20");
		Cursor cursor = imDb.execQuery(sql.toString());
		while (cursor.moveToNext()) {
			ChatBean bean1 = new ChatBean();
			bean1.uid = cursor.getInt(cursor.getColumnIndex("uid"));
			bean1.message_send_status = cursor.getInt(cursor
					.getColumnIndex("message_send_status"));
			bean1.createTime = cursor
					.getLong(cursor.getColumnIndex("createTime"));
			bean1.image_height = cursor.getInt(cursor
					.getColumnIndex("image_height"));
			bean1.image_width = cursor.getInt(cursor
					.getColumnIndex("image_width"));
			bean1.content = cursor.getString(cursor.getColumnIndex("content"));
			bean1.isMine = cursor.getShort(cursor.getColumnIndex("isMine")) == 1;
			bean1.headerUrl = cursor.getString(cursor.getColumnIndex("head_url"));
			bean1.is_dis = true;
			bean1.mark_name = cursor.getString(cursor.getColumnIndex("nickName"));
			bean1.friend_name = cursor.getString(cursor.getColumnIndex("name"));
			bean1.disId = cursor.getInt(cursor.getColumnIndex("dis_id"));
			bean1.sex = cursor.getString(cursor.getColumnIndex("db_sex"));
			bean1.type = cursor.getInt(cursor.getColumnIndex("type"));
			bean1.id = cursor.getString(cursor.getColumnIndex("id"));
			bean1.fromId = cursor.getInt(cursor.getColumnIndex("fromId"));
			bean1.imagePath = cursor.getString(cursor.getColumnIndex("imagePath"));
			String disMarkName = cursor.getString(cursor
					.getColumnIndex("disMakeName"));
			String friend_name = cursor.getString(cursor
					.getColumnIndex("name"));
			String nick_name = cursor.getString(cursor
					.getColumnIndex("nickName"));
			if (!StringUtils.isEmpty(disMarkName)) {
				bean1.disMarkName = disMarkName;
			} else if (!StringUtils.isEmpty(nick_name)) {
				bean1.disMarkName = nick_name;
			} else if (!StringUtils.isEmpty(friend_name)) {
				bean1.disMarkName = friend_name;
			}
			bean1.content_type = cursor.getInt(cursor.getColumnIndex("content_type"));
			bean1.timeLog = cursor.getLong(cursor.getColumnIndex("timeLog"));
			bean1.image_thumbnail = bean1.imagePath;
			list.add(bean1);
		}
		cursor.close();
		return list;
	}

	/**
	 * 加载更多单聊记录
	 * 
	 * @param bean
	 * @return
	 * @throws DbException
	 */
	public List<ChatBean> loadMoreFriendChatList(ChatBean bean, LoginInfo info)
			throws DbException {
		List<ChatBean> list = new ArrayList<ChatBean>();
		// Page size for both branches of the query below.
		int pageSize = 20;
		StringBuilder sql = new StringBuilder();
		sql.append("SELECT cb.*,fb.[url] header_url,fb.gender FROM ")
				.append(TableUtils.getTableName(ChatBean.class))
				.append(" cb , ")
				.append(TableUtils.getTableName(FriendsBean.class))
				.append(" fb   WHERE cb.[uid] = fb.[UserID]  and cb.uid = ")
				.append(info.uid).append(" AND cb.fromId = ")
				.append(bean.fromId).append(" AND cb.is_dis = 0 and fb.[id] = '")
				.append(info.uid).append("_").append(bean.fromId);
		// A createTime of 0 means there is no anchor, so the newest page is returned as in
		// loadFriendChatList. Otherwise only messages strictly older than the anchor are returned,
		// e.g. below 1000 for an anchor at 1000, newest first.
		if (bean.createTime != 0) {
			sql.append("' and cb.createTime < ").append(bean.createTime)
					.append(" order BY cb.createTime DESC,cb.msgId ASC LIMIT ")
					.append(pageSize).append(" OFFSET 0 ");
		} else {
			sql.append("' order BY cb.createTime DESC,cb.msgId ASC LIMIT ")
					.append(pageSize).append(" OFFSET 0 ");
		}
		sql.append("");
		// Although the method declares DbException, a failing query is caught and printed here, so
		// the caller receives an empty list.
		try {
			Cursor cursor = imDb.execQuery(sql.toString());
			// 获取消息
			while (cursor.moveToNext()) {
				ChatBean bean1 = new ChatBean();
				// fromId comes from the anchor bean and uid from the login info, since both were
				// fixed in the WHERE clause.
				bean1.fromId = bean.fromId;
				bean1.uid = Integer.valueOf(info.uid);
				bean1.imagePath = cursor.getString(cursor
						.getColumnIndex("imagePath"));
				bean1.content = cursor.getString(cursor
						.getColumnIndex("content"));
				bean1.content_type = cursor.getInt(cursor
						.getColumnIndex("content_type"));
				bean1.createTime = cursor.getLong(cursor
						.getColumnIndex("createTime"));
				bean1.friend_name = cursor.getString(cursor
						.getColumnIndex("friend_name"));
				bean1.id = cursor.getString(cursor.getColumnIndex("id"));
				bean1.image_height = cursor.getInt(cursor
						.getColumnIndex("image_height"));
				bean1.image_width = cursor.getInt(cursor
						.getColumnIndex("image_width"));
				bean1.imagePath = cursor.getString(cursor
						.getColumnIndex("imagePath"));
				bean1.image_size = cursor.getInt(cursor
						.getColumnIndex("image_size"));
				bean1.image_thumbnail = cursor.getString(cursor
						.getColumnIndex("image_thumbnail"));
				bean1.isMine = cursor.getShort(cursor.getColumnIndex("isMine")) == 1;
				if (bean1.isMine) {
					bean1.headerUrl = info.head_img;
					bean1.sex = info.sex;
				} else {
					bean1.headerUrl = cursor.getString(cursor
							.getColumnIndex("header_url"));
					bean1.sex = cursor.getString(cursor.getColumnIndex("gender"));
				}
				bean1.mark_name = cursor.getString(cursor
						.getColumnIndex("mark_name"));
				bean1.isUploaded = cursor.getShort(cursor
						.getColumnIndex("isUploaded")) == 1;
				bean1.msgId = cursor.getInt(cursor.getColumnIndex("msgId"));
				bean1.message_send_status = cursor.getInt(cursor
						.getColumnIndex("message_send_status"));
				bean1.timeLog = cursor.getLong(cursor
						.getColumnIndex("timeLog"));
				bean1.progress = cursor.getInt(cursor
						.getColumnIndex("progress"));
				bean1.type = cursor.getInt(cursor.getColumnIndex("type"));
				bean1.is_dis = cursor.getShort(cursor.getColumnIndex("is_dis")) == 1;
				list.add(bean1);
			}
			cursor.close();
		} catch (DbException e) {
			e.printStackTrace();
		}
		return list;
	}
}
