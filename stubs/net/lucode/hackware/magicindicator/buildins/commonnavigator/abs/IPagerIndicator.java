package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * Stand-in for MagicIndicator's indicator type; the app draws none.
 */
public interface IPagerIndicator {
}
