package unnamed;

/**
 * The name StringAppendCommand reads a table index under; Expression holds the logic.
 */
public class IntExpression extends Expression {
}
