/*
 * Badges and points only go into plain collections here: addBadge keeps duplicates and givePoints
 * just sums each type, while the emulator's own methods also store them and update the client.
 */
package com.eu.habbo.habbohotel.users;

import com.eu.habbo.habbohotel.gameclients.GameClient;

import gnu.trove.map.hash.THashMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in of the emulator's online user, with its info, rank, stats and inventory nested: it keeps
 * the badges, points and items given to it.
 */
public class Habbo {
    private final HabboInfo habboInfo;
    private final HabboStats habboStats = new HabboStats();
    private final HabboInventory inventory = new HabboInventory();
    private final GameClient client = new GameClient();
    private final List<String> badges = new ArrayList<>();
    private final Map<Integer, Integer> points = new HashMap<>();

    public Habbo(int id, int rank) {
        this.habboInfo = new HabboInfo(id, new Rank(rank));
    }

    public HabboInfo getHabboInfo() { return this.habboInfo; }
    public HabboStats getHabboStats() { return this.habboStats; }
    public HabboInventory getInventory() { return this.inventory; }
    public GameClient getClient() { return this.client; }
    public List<String> getBadges() { return this.badges; }
    public int getPoints(int type) { return this.points.getOrDefault(type, 0); }

    public void addBadge(String code) { this.badges.add(code); }

    public void givePoints(int type, int amount) { this.points.merge(type, amount, Integer::sum); }

    public static class HabboInfo {
        private final int id;
        private final Rank rank;

        HabboInfo(int id, Rank rank) {
            this.id = id;
            this.rank = rank;
        }

        public int getId() { return this.id; }
        public Rank getRank() { return this.rank; }
    }

    public static class Rank {
        private final int id;

        Rank(int id) { this.id = id; }

        public int getId() { return this.id; }
    }

    public static class HabboStats {
        public final THashMap<String, Object> cache = new THashMap<>();
    }

    public static class HabboInventory {
        private final ItemsComponent itemsComponent = new ItemsComponent();

        public ItemsComponent getItemsComponent() { return this.itemsComponent; }
    }

    public static class ItemsComponent {
        private final List<HabboItem> items = new ArrayList<>();

        public void addItem(HabboItem item) { this.items.add(item); }
        public List<HabboItem> getItems() { return this.items; }
    }
}
