package top.evrilin.cjtong.bean;

/**
 * Region record of the area list (getCJTArea). No field of it is read anywhere, so it carries none.
 */
public class Areas {
}
