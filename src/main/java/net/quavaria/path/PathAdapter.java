/*
 * Contract for building a Querydsl predicate on a path from an operator and string arguments.
 */
package net.quavaria.path;

import com.querydsl.core.types.Predicate;

import java.util.List;

import net.quavaria.operator.PredicateOperator;

/**
 * 适配器
 */
public interface PathAdapter {

    Predicate predicate(PredicateOperator operator, List<String> arguments);

}
