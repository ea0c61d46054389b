/*
 * Groups attribute resource identifiers, and currently declares none, so the class is empty.
 */
package project.zjsc3d.bd;

public final class R$attr {
}
