/*
 * Defines the contract that maps one RSQL comparison operator to a Querydsl predicate. Each path
 * kind has its own evaluate overload, all defaulting to defaultEvaluate, which throws unless an
 * implementation overrides it. visit(Path) is the Querydsl visitor entry: it checks the path's
 * runtime class and calls the matching overload, so implementations override only the path kinds
 * they support. Every other expression kind is visited as null.
 */
package net.quavaria.operator;

import com.querydsl.core.types.Constant;
import com.querydsl.core.types.FactoryExpression;
import com.querydsl.core.types.Operation;
import com.querydsl.core.types.ParamExpression;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.Predicate;
import com.querydsl.core.types.SubQueryExpression;
import com.querydsl.core.types.TemplateExpression;
import com.querydsl.core.types.Visitor;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DatePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.MapPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.SetPath;
import com.querydsl.core.types.dsl.SimpleExpression;
import com.querydsl.core.types.dsl.StringPath;
import com.querydsl.core.types.dsl.TimePath;

import cz.jirutka.rsql.parser.ast.ComparisonOperator;

import java.util.List;

public interface PredicateOperator extends Operator<List<String>, Predicate>, Visitor<Predicate, List<String>> {

    /**
     * The RSQL operator this instance handles; DefaultPredicateBuilder compares it with equals to
     * pick the operator for a comparison.
     */
    ComparisonOperator mapping();

    /**
     * The last resort for every evaluate overload that is not overridden; the message names the
     * rejected path class, for example com.querydsl.core.types.dsl.BooleanPath.
     */
    default <T extends Path<A>, A> Predicate defaultEvaluate(T path, List<String> arguments) {
        throw new RuntimeException("operation symbol does not support '" + path.getClass().getName() + "'");
    }

    /**
     * Bean paths, like every overload below, just forward to defaultEvaluate, so overriding
     * defaultEvaluate covers all path kinds that are not overridden one by one.
     */
    @Override
    default <Q> Predicate evaluate(BeanPath<Q> beanPath, List<String> arguments) {
        return defaultEvaluate(beanPath, arguments);
    }

    @Override
    default Predicate evaluate(BooleanPath booleanPath, List<String> arguments) {
        return defaultEvaluate(booleanPath, arguments);
    }

    @Override
    default <E, Q extends SimpleExpression<? super E>> Predicate evaluate(SetPath<E, Q> setPath, List<String> arguments) {
        return defaultEvaluate(setPath, arguments);
    }

    @Override
    default <E, Q extends SimpleExpression<? super E>> Predicate evaluate(ListPath<E, Q> listPath, List<String> arguments) {
        return defaultEvaluate(listPath, arguments);
    }

    @Override
    default <K, V, E extends SimpleExpression<? super V>> Predicate evaluate(MapPath<K, V, E> mapPath, List<String> arguments) {
        return defaultEvaluate(mapPath, arguments);
    }

    @Override
    default <T extends Enum<T>> Predicate evaluate(EnumPath<T> enumPath, List<String> arguments) {
        return defaultEvaluate(enumPath, arguments);
    }

    @Override
    default <T extends Comparable> Predicate evaluate(DateTimePath<T> dateTimePath, List<String> arguments) {
        return defaultEvaluate(dateTimePath, arguments);
    }

    @Override
    default <T extends Comparable> Predicate evaluate(DatePath<T> datePath, List<String> arguments) {
        return defaultEvaluate(datePath, arguments);
    }

    @Override
    default <T extends Comparable> Predicate evaluate(TimePath<T> timePath, List<String> arguments) {
        return defaultEvaluate(timePath, arguments);
    }

    /**
     * Numeric paths also forward here; NumberPathoperator subclasses rely on this to reach their
     * numeric defaultEvaluate.
     */
    @Override
    default <T extends Number & Comparable<?>> Predicate evaluate(NumberPath<T> numberPath, List<String> arguments) {
        return defaultEvaluate(numberPath, arguments);
    }

    /**
     * Eq, Ne and Length override the string overload and read the raw first argument themselves
     * instead of converting it.
     */
    @Override
    default Predicate evaluate(StringPath stringPath, List<String> arguments) {
        return defaultEvaluate(stringPath, arguments);
    }

    /**
     * Dispatches by runtime class through an if-else chain where the first matching check wins, so
     * a path class extending two of these types would take the earlier branch.
     */
    @Override
    default Predicate visit(Path<?> path, List<String> context) {
        Predicate result;
        // A null path returns null before any getClass call, which would otherwise throw
        // NullPointerException.
        if (path == null) return null;

        if (StringPath.class.isAssignableFrom(path.getClass())) {
            result = evaluate((StringPath) path, context);
        } else if (BeanPath.class.isAssignableFrom(path.getClass())) {
            result = evaluate((BeanPath) path, context);
        } else if (BooleanPath.class.isAssignableFrom(path.getClass())) {
            result = evaluate((BooleanPath) path, context);
        } else if (SetPath.class.isAssignableFrom(path.getClass())) {
            result = evaluate((SetPath) path, context);
        } else if (ListPath.class.isAssignableFrom(path.getClass())) {
            result = evaluate((ListPath) path, context);
        } else if (MapPath.class.isAssignableFrom(path.getClass())) {
            result = evaluate((MapPath) path, context);
        } else if (EnumPath.class.isAssignableFrom(path.getClass())) {
            result = evaluate((EnumPath) path, context);
        } else if (DateTimePath.class.isAssignableFrom(path.getClass())) {
            result = evaluate((DateTimePath) path, context);
        } else if (DatePath.class.isAssignableFrom(path.getClass())) {
            result = evaluate((DatePath) path, context);
        } else if (TimePath.class.isAssignableFrom(path.getClass())) {
            result = evaluate((TimePath) path, context);
        } else if (NumberPath.class.isAssignableFrom(path.getClass())) {
            result = evaluate((NumberPath) path, context);
        } else {
            // Path kinds outside this list, for example a SimplePath or ComparablePath, yield null
            // instead of the exception defaultEvaluate would throw.
            result = null;
        }
        return result;
    }

    /**
     * 默认为当前 Path 不能做什么处理
     */
    @Override
    default Predicate visit(Constant<?> expr, List<String> context) {
        // Constants and the other non-path expressions below all yield null, so a predicate is
        // built only from paths.
        return null;
    }

    @Override
    default Predicate visit(FactoryExpression<?> expr, List<String> context) {
        return null;
    }

    @Override
    default Predicate visit(Operation<?> expr, List<String> context) {
        return null;
    }

    @Override
    default Predicate visit(ParamExpression<?> expr, List<String> context) {
        return null;
    }

    @Override
    default Predicate visit(SubQueryExpression<?> expr, List<String> context) {
        return null;
    }

    @Override
    default Predicate visit(TemplateExpression<?> expr, List<String> context) {
        return null;
    }
}
