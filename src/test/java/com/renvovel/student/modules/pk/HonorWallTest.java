package com.renvovel.student.modules.pk;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.renvovel.student.R;
import com.renvovel.student.common.constants.G;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.main.widget.RevisionMainActivity;
import com.renvovel.student.modules.pk.widget.HonorBillboardActivity;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class HonorWallTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    /** An honour earned in the puzzle game: the games tab names it, the wall counts and shows it, and makes the picture of the wall to share. */
    @Test
    public void earnedHonourIsOnTheWallAndShared() {
        Activity wall = openWallWithIcon("honor_1.png");
        assertTrue(wall instanceof HonorBillboardActivity);
        RoboHost.snap(wall, "pk-honor-wall");
        List<String> texts = RoboHost.texts(wall);
        assertTrue(texts.toString(), texts.containsAll(List.of("拼图游戏", "金牌", "未获得")));

        File folder = new File(G.STORAGEPATH);
        int before = pictures(folder);
        wall.findViewById(R.id.image_share).performClick();
        RoboHost.waitFor(() -> pictures(folder) == before + 1, 10000);
    }

    /** An honour whose icon is gone from its address: the wall's picture is still made, without it. */
    @Test
    public void honourWithoutItsIconIsStillShared() {
        Activity wall = openWallWithIcon("honor_gone.png");
        File folder = new File(G.STORAGEPATH);
        int before = pictures(folder);
        wall.findViewById(R.id.image_share).performClick();
        RoboHost.waitFor(() -> pictures(folder) == before + 1, 10000);
    }

    /** Gives 13800000001 the puzzle game's gold honour with the icon file named, signs in and opens the wall from the games tab. */
    private Activity openWallWithIcon(String icon) {
        RoboHost.servers.store.insert("honors", new HashMap<>(Map.of("uid", 1001, "game_code", "yishenhanggame_puzzle", "rank", 1, "name", "金牌",
                "icon", RoboHost.servers.api.base + "/files/" + icon, "honor_name", "拼图游戏金牌")));
        RevisionMainActivity main = host.signIn("13800000001", "123456");
        main.findViewById(R.id.tab_pk).performClick();
        RoboHost.waitFor(() -> main.findViewById(R.id.tv_honor) != null && RoboHost.texts(main).contains("最新获得：拼图游戏金牌"), 10000);
        main.findViewById(R.id.tv_honor).performClick();
        Activity wall = PkGames.next(host, 15000);
        RoboHost.waitFor(() -> RoboHost.texts(wall).contains("获得荣誉：1/18"), 15000);
        return wall;
    }

    private static int pictures(File folder) {
        String[] names = folder.list((dir, name) -> name.endsWith(".png"));
        return names == null ? 0 : names.length;
    }
}
