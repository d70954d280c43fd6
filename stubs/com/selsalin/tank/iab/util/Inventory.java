package com.selsalin.tank.iab.util;

/** Part of the billing stand-in: what the player owns; nothing, with no store here. */
public class Inventory {
}
