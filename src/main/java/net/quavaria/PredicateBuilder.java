/*
 * Abstract entry point that turns a path, an RSQL comparison operator and its string arguments
 * into a predicate.
 */
package net.quavaria;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.Predicate;

import cz.jirutka.rsql.parser.ast.ComparisonOperator;

import java.util.List;

public abstract class PredicateBuilder {
    public abstract Predicate build(Path<?> path, ComparisonOperator comparisonOperator, List<String> arguments);
}
