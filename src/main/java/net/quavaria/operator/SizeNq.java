/*
 * Builds the RSQL "=sizene=" predicate, the negation of "=size=": SizeOperator supplies the parsed
 * integer and collection expression, and this class tests that the size differs.
 */
package net.quavaria.operator;

import com.querydsl.core.types.Predicate;
import com.querydsl.core.types.dsl.CollectionExpressionBase;

import cz.jirutka.rsql.parser.ast.ComparisonOperator;

import java.util.Optional;

import org.springframework.core.convert.ConversionService;

/**
 * 自定义 - size not eq 操作
 */
public class SizeNq extends SizeOperator {

    /**
     * 构造
     *
     * @param conversionService conversionService
     */
    public SizeNq(ConversionService conversionService) {
        super(conversionService);
    }

    @Override
    public Predicate defaultEvaluate(Optional<CollectionExpressionBase> collectionExpression, Integer size) {
        // Returns null for a non-collection path; an empty argument arrives as -1, so every
        // collection matches.
        return collectionExpression.map((it) -> it.size().ne(size)).orElse(null);
    }

    @Override
    public ComparisonOperator mapping() {
        return new ComparisonOperator("=sizene=");
    }

}
