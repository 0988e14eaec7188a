/*
 * Searches stored chat messages by running raw SQL through the request's own DbUtils and turning
 * the rows into SearchMessageVO objects. searchMessage joins chat rows to the friends table for
 * one friend's conversation. searchDiscussionMessage joins them to discussion members for one
 * discussion. Both run on the calling thread and post the list to the Handler with what = 1; on a
 * DbException nothing is posted.
 */
package com.renvovel.student.modules.im.model;

import android.database.Cursor;
import android.os.Handler;
import android.os.Message;

import com.lidroid.xutils.db.table.TableUtils;
import com.lidroid.xutils.exception.DbException;
import com.renvovel.student.base.BaseModel;
import com.renvovel.student.modules.im.beans.ChatBean;
import com.renvovel.student.modules.im.beans.DiscussionMemberBean;
import com.renvovel.student.modules.im.beans.FriendsBean;
import com.renvovel.student.modules.im.vo.db.SearchMessageVO;
import com.renvovel.student.modules.im.vo.request.SearchDiscussionMessageRequest;
import com.renvovel.student.modules.im.vo.request.SearchMessageRequest;
import com.renvovel.student.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchMessageModelImpl extends BaseModel implements ISearchMessageModel {
	// Doubles single quotes so the search text stays inside the SQL string literal
	private static String escapeSqlLiteral(Object text) {
		// String.valueOf turns a null search text into the word null, so the query then searches
		// for that word; for example, it's becomes it''s.
		return String.valueOf(text).replace("'", "''");
	}

	@Override
	public void searchMessage(SearchMessageRequest request, Handler handler) {
		// Columns are aliased to plain names so the cursor reads below can find them. The inner
		// join drops any chat row whose fromId has no matching friend_id. A % or _ in the search
		// text still acts as a LIKE wildcard.
		String sql = "SELECT chat.id id,chat.uid uid,chat.fromId fromId,chat.createTime createTime,chat.mark_name mark_name,chat.content content,"
				+ "chat.isMine isMine,friend.url url,chat.friend_name friend_name,friend.gender gender FROM "
				+ TableUtils.getTableName(ChatBean.class)
				+ " chat inner join "
				+ TableUtils.getTableName(FriendsBean.class)
				+ " friend on chat.fromId = friend.[friend_id]"
				+ " WHERE chat.uid = "
				+ request.uid
				+ " AND chat.fromId = "
				+ request.fid 
				+ " AND content like '%"
				+ escapeSqlLiteral(request.searchText) + "%'"
				+ " ORDER BY msgId DESC";
		try {
			Cursor cursor = request.dbUtils.execQuery(sql);
			List<SearchMessageVO> lists = new ArrayList<SearchMessageVO>();
			while (cursor.moveToNext()) {
				SearchMessageVO vo = new SearchMessageVO();
				vo.id = cursor.getString(cursor.getColumnIndex("id"));
				vo.uid = cursor.getString(cursor.getColumnIndex("uid"));
				vo.fromId = cursor.getString(cursor.getColumnIndex("fromId"));
				vo.createTime = cursor.getLong(cursor.getColumnIndex("createTime"));
				vo.mark_name = cursor.getString(cursor.getColumnIndex("mark_name"));
				vo.friend_name = cursor.getString(cursor.getColumnIndex("friend_name"));
				vo.content = cursor.getString(cursor.getColumnIndex("content"));
				vo.url = cursor.getString(cursor.getColumnIndex("url"));
				// Only a stored 1 reads as true; 0 or any other number is false.
				vo.isMine = cursor.getShort(cursor.getColumnIndex("isMine")) == 1;
				vo.gender = cursor.getString(cursor.getColumnIndex("gender"));
				lists.add(vo);
			}
			cursor.close();
			// The list rides in msg.obj; when no row matches, an empty list is still sent.
			Message msg = handler.obtainMessage();
			msg.what = 1;
			msg.obj = lists;
			handler.sendMessage(msg);
		} catch (DbException e) {
			// After a DbException the handler gets no message at all, so callers waiting on what =
			// 1 hear nothing.
			e.printStackTrace();
		}
	}
	@Override
	public void searchDiscussionMessage(
			SearchDiscussionMessageRequest request, Handler handler) {
		// mem.* brings every member column, including name, nickName, disMakeName, head_img and
		// sex, which are read below. The join matches on both discussion and sender, so a sender
		// with no member row for that discussion is dropped.
		String sql = "SELECT chat.id id,chat.uid uid,chat.disId disId,chat.createTime createTime,chat.content content,"
				+ "chat.isMine isMine,mem.* FROM "
				+ TableUtils.getTableName(ChatBean.class)
				+ " chat inner join "
				+ TableUtils.getTableName(DiscussionMemberBean.class)
				+ " mem on chat.disId =  mem.[dis_id] and chat.[fromId] = mem.[uid]"
				+ " WHERE chat.uid = "
				+ request.uid
				+ " AND chat.disId = "
				+ request.disId 
				+ "   AND content like '%"
				+ escapeSqlLiteral(request.searchText) + "%'"
				+ " ORDER BY msgId DESC";
		try {
			Cursor cursor = request.dbUtils.execQuery(sql);
			List<SearchMessageVO> lists = new ArrayList<SearchMessageVO>();
			while (cursor.moveToNext()) {
				SearchMessageVO vo = new SearchMessageVO();
				// id and uid are read by position, because mem.* also carries a uid column and a
				// lookup by name could return the member's copy; reordering the select list would
				// break these reads.
				vo.id = cursor.getString(0);
				vo.uid = cursor.getString(1);
				vo.disId = cursor.getInt(cursor.getColumnIndex("disId"));
				// The display name falls back from disMakeName to nickName to name, taking the
				// first that StringUtils.isEmpty accepts. For example, with disMakeName and
				// nickName empty, name is used; with all three empty, the name stays empty.
				String mark_name = "";
				String name = cursor.getString(cursor.getColumnIndex("name"));
				String nickName = cursor.getString(cursor.getColumnIndex("nickName"));
				String disMakeName = cursor.getString(cursor.getColumnIndex("disMakeName"));
				if(!StringUtils.isEmpty(disMakeName)){
					mark_name = disMakeName;
				}else if(!StringUtils.isEmpty(nickName)){
					mark_name = nickName;
				}else if(!StringUtils.isEmpty(name)){
					mark_name = name;
				}
				vo.mark_name = mark_name;
				vo.createTime = cursor.getLong(cursor.getColumnIndex("createTime"));
				vo.content = cursor.getString(cursor.getColumnIndex("content"));
				vo.url = cursor.getString(cursor.getColumnIndex("head_img"));
				vo.isMine = cursor.getShort(cursor.getColumnIndex("isMine")) == 1;
				vo.gender = cursor.getString(cursor.getColumnIndex("sex"));
				lists.add(vo);
			}
			cursor.close();
			// obtainMessage(1) sets what = 1, the same code searchMessage uses, so one handler can
			// serve both searches.
			Message msg = handler.obtainMessage(1);
			msg.obj = lists;
			handler.sendMessage(msg);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
}
