package com.renvovel.student.utils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renvovel.student.base.BaseApplication;
import com.renvovel.student.modules.im.beans.BaseData;
import com.renvovel.student.modules.im.beans.FaceData;
import com.renvovel.student.modules.im.beans.GameShareData;
import com.renvovel.student.modules.im.beans.MsgData;
import com.renvovel.student.modules.im.beans.PictureData;
import com.renvovel.student.modules.im.beans.SimpleData;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The chat message codec. A message (MsgData) travels and is stored as its JSON text; each part
 * in "datas" carries its "type" (MsgData.SIMPLE_DATA, PICTURE_DATA, FACE_DATA, GAME_SHARE_DATA,
 * GAME_INVITE_DATA), which tells the part's class when the text is read back.
 */
public class MessageUtil {

    /** A face in typed text: its file token "[face_12]" or a label such as "[微笑]". */
    private static final Pattern faceToken = Pattern.compile("\\[[^\\[\\]\\s]+?\\]");
    private static final Pattern faceIndex = Pattern.compile("\\[face_(\\d+)\\]");

    public static String generateMessageContent(MsgData msgData) {
        return CommonUtils.getGson().toJson(msgData);
    }

    /** The message of a content text; null when the text is no message. */
    public static MsgData parseMessage(String content) {
        if (StringUtils.isEmpty(content)) {
            return null;
        }
        try {
            JsonObject object = new JsonParser().parse(content).getAsJsonObject();
            JsonElement datas = object.remove("datas");
            MsgData msgData = CommonUtils.getGson().fromJson(object, MsgData.class);
            msgData.datas = new ArrayList<BaseData>();
            if (datas != null && datas.isJsonArray()) {
                for (JsonElement element : (JsonArray) datas) {
                    BaseData data = parseData(element.getAsJsonObject());
                    if (data != null) {
                        msgData.datas.add(data);
                    }
                }
            }
            return msgData;
        } catch (Exception e) {
            return null;
        }
    }

    private static BaseData parseData(JsonObject object) {
        JsonElement type = object.get("type");
        switch (type == null ? MsgData.SIMPLE_DATA : type.getAsInt()) {
            case MsgData.SIMPLE_DATA:
                return CommonUtils.getGson().fromJson(object, SimpleData.class);
            case MsgData.PICTURE_DATA:
                // A picture still being sent has no server path yet; readers take it as "".
                PictureData picture = CommonUtils.getGson().fromJson(object, PictureData.class);
                if (picture.filepath == null) {
                    picture.filepath = "";
                }
                return picture;
            case MsgData.FACE_DATA:
                return CommonUtils.getGson().fromJson(object, FaceData.class);
            case MsgData.GAME_SHARE_DATA:
            case MsgData.GAME_INVITE_DATA:
                return CommonUtils.getGson().fromJson(object, GameShareData.class);
            default:
                return null;
        }
    }

    /** Typed text to message parts: the faces (by token or label) apart, the text between them as text. */
    public static List<BaseData> parseEtContentStr(String text) {
        List<BaseData> datas = new ArrayList<BaseData>();
        if (text == null) {
            text = "";
        }
        Matcher matcher = faceToken.matcher(text);
        int start = 0;
        while (matcher.find()) {
            String token = matcher.group();
            String file = BaseApplication.fileName2ZhMap.containsKey(token) ? token : BaseApplication.zh2FileNameMap.get(token);
            Matcher index = file == null ? null : faceIndex.matcher(file);
            if (index == null || !index.matches()) {
                continue;
            }
            if (matcher.start() > start) {
                datas.add(new SimpleData(text.substring(start, matcher.start())));
            }
            datas.add(new FaceData(Integer.parseInt(index.group(1))));
            start = matcher.end();
        }
        if (start < text.length() || datas.isEmpty()) {
            datas.add(new SimpleData(text.substring(start)));
        }
        return datas;
    }
}
