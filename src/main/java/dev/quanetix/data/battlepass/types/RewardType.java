package dev.quanetix.data.battlepass.types;

/**
 * What a reward grants. Stored by name, in any case, in the type and type_vip columns.
 */
public enum RewardType {
    ITEM,
    BADGE,
    POINTS
}
