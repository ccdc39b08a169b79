// Stand-in for Minecraft's ChatFormatting.
package net.minecraft;

/**
 * Only two constants; the game's enum has all formatting codes.
 */
public enum ChatFormatting { AQUA, UNDERLINE }
