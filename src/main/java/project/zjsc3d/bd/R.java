package project.zjsc3d.bd;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
}
