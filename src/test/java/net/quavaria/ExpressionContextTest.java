/*
 * Exercises the second route, where a comparison operator is looked up in ExpressionContext's
 * default mapping and applied to a composite of the default path expressions. Unlike the builder
 * route, operator and path combinations the handlers do not cover come back as null instead of
 * throwing.
 */
package net.quavaria;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.Predicate;
import com.querydsl.core.types.dsl.DatePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathBuilder;
import com.querydsl.core.types.dsl.SetPath;
import com.querydsl.core.types.dsl.StringPath;
import com.querydsl.core.types.dsl.TimePath;

import cz.jirutka.rsql.parser.ast.ComparisonOperator;
import cz.jirutka.rsql.parser.ast.RSQLOperators;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.List;

import net.quavaria.expression.PathExpressionComposite;

import org.junit.jupiter.api.Test;
import org.springframework.format.support.DefaultFormattingConversionService;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class ExpressionContextTest {

    /**
     * Built once from the default path expressions and handed to every mapped operator function by
     * apply.
     */
    private final PathExpressionComposite<Path<?>> composite = new PathExpressionComposite<>(
            ExpressionContext.defaultPathExpressions(new DefaultFormattingConversionService()));

    private final PathBuilder<Object> person = new PathBuilder<>(Object.class, "person");
    private final StringPath name = person.getString("name");
    private final NumberPath<Integer> age = person.getNumber("age", Integer.class);

    /**
     * A symbol absent from the mapping makes get return null, so apply would then throw
     * NullPointerException; every symbol used in these tests is mapped.
     */
    private Predicate apply(Path<?> path, ComparisonOperator operator, String... arguments) {
        return ExpressionContext.defaultComparisonOperatorMapping().get(operator)
                .apply(composite, path, List.of(arguments));
    }

    @Test
    void temporalOrderingAndHandlerPerPathKind() {
        TimePath<LocalTime> wakes = person.getTime("wakes", LocalTime.class);
        DatePath<LocalDate> born = person.getDate("born", LocalDate.class);
        DateTimePath<LocalDateTime> created = person.getDateTime("created", LocalDateTime.class);
        SetPath<String, ?> tags = person.getSet("tags", String.class);
        // Time, date and date-time arguments are parsed from their ISO text, for example 10:00 to
        // ten o'clock and 2020-01-02T03:04:05 to that date-time.
        assertEquals(wakes.gt(LocalTime.of(10, 0)), apply(wakes, RSQLOperators.GREATER_THAN, "10:00"));
        assertEquals(born.lt(LocalDate.of(2000, 1, 1)), apply(born, RSQLOperators.LESS_THAN, "2000-01-01"));
        assertEquals(created.goe(LocalDateTime.of(2020, 1, 2, 3, 4, 5)),
                apply(created, RSQLOperators.GREATER_THAN_OR_EQUAL, "2020-01-02T03:04:05"));
        assertEquals(age.loe(5), apply(age, RSQLOperators.LESS_THAN_OR_EQUAL, "5"));
        assertEquals(name.isNull(), apply(name, RSQLOperators.EQUAL, "null"));
        assertEquals(name.equalsIgnoreCase("Ann"), apply(name, RSQLOperators.EQUAL, "Ann"));
        // Size and length work on set and string paths, the kinds their handlers accept.
        assertEquals(tags.size().eq(2), apply(tags, new ComparisonOperator("=size="), "2"));
        assertEquals(name.length().eq(3), apply(name, new ComparisonOperator("=length="), "3"));
    }

    @Test
    void operatorsAHandlerDoesNotOverrideAndEmptyArgumentGiveNull() {
        // Here ordering on a string, length on a number and an empty argument each give null; the
        // builder test shows the same length case throwing instead.
        assertNull(apply(name, RSQLOperators.GREATER_THAN, "x"));
        assertNull(apply(age, new ComparisonOperator("=length="), "3"));
        assertNull(apply(age, RSQLOperators.EQUAL, ""));
    }
}
