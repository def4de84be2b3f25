package dev.quanetix.data.battlepass.types;

/**
 * What a reward grants. getType() is the text stored in the type and type_vip columns.
 */
public enum RewardType {
    ITEM("item"),
    BADGE("badge"),
    POINTS("points");

    private final String type;

    RewardType(String type) {
        this.type = type;
    }

    public String getType() { return type; }
}
