/*
 * Runs both routes side by side on the same comparisons: the DefaultPredicateBuilder with its
 * eleven operators, and the default operator mapping applied to a composite of default path
 * expressions. Both share one conversion service. The parser is taught the mapping's extra symbols
 * so that forms like =size= can be parsed before either route sees them. Comparisons come from the
 * command line or, when there are no arguments, from five built-in samples.
 */
package net.quavaria.example;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.dsl.PathBuilder;

import cz.jirutka.rsql.parser.RSQLParser;
import cz.jirutka.rsql.parser.ast.ComparisonNode;
import cz.jirutka.rsql.parser.ast.ComparisonOperator;
import cz.jirutka.rsql.parser.ast.RSQLOperators;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.quavaria.DefaultPredicateBuilder;
import net.quavaria.ExpressionContext;
import net.quavaria.PredicateBuilder;
import net.quavaria.expression.PathExpressionComposite;
import net.quavaria.operator.Eq;
import net.quavaria.operator.Goe;
import net.quavaria.operator.Gt;
import net.quavaria.operator.In;
import net.quavaria.operator.Length;
import net.quavaria.operator.Loe;
import net.quavaria.operator.Lt;
import net.quavaria.operator.Ne;
import net.quavaria.operator.NotIn;
import net.quavaria.operator.SizeEq;
import net.quavaria.operator.SizeNq;

import org.springframework.core.convert.ConversionService;
import org.springframework.format.support.DefaultFormattingConversionService;

/**
 * Does the caller's part: parses each RSQL comparison given as an argument, picks the path for its
 * selector and prints the predicate of both routes on one line.
 */
public class Example {

    public static void main(String[] args) {
        ConversionService conversionService = new DefaultFormattingConversionService();
        PredicateBuilder builder = new DefaultPredicateBuilder(List.of(new Eq(conversionService),
                new Ne(conversionService), new Gt(conversionService), new Goe(conversionService),
                new Lt(conversionService), new Loe(conversionService), new In(conversionService),
                new NotIn(conversionService), new Length(conversionService), new SizeEq(conversionService),
                new SizeNq(conversionService)));
        PathExpressionComposite<Path<?>> composite =
                new PathExpressionComposite<>(ExpressionContext.defaultPathExpressions(conversionService));

        PathBuilder<Object> person = new PathBuilder<>(Object.class, "person");
        // Selector names to paths; a selector outside these five keys is reported and skipped
        // rather than built.
        Map<String, Path<?>> paths = Map.of("name", person.getString("name"),
                "age", person.getNumber("age", Integer.class),
                "born", person.getDate("born", LocalDate.class),
                "wakes", person.getTime("wakes", LocalTime.class),
                "tags", person.getSet("tags", String.class));

        // RSQLParser accepts only the operators it is given, so the mapping's keys are added to
        // the defaults; the set drops any symbol present in both.
        Set<ComparisonOperator> operators = new HashSet<>(RSQLOperators.defaultOperators());
        operators.addAll(ExpressionContext.defaultComparisonOperatorMapping().keySet());
        RSQLParser parser = new RSQLParser(operators);

        // Each default sample hits one path kind: string, number, date, time and set size.
        String[] comparisons = args.length > 0 ? args
                : new String[]{"name==john", "age=ge=18", "born==2020-01-02", "wakes=gt=07:30", "tags=size=2"};
        for (String comparison : comparisons) {
            try {
                // The cast assumes a single comparison; input joined with ; or , parses to a
                // logical node, and the resulting ClassCastException is caught below.
                ComparisonNode node = (ComparisonNode) parser.parse(comparison);
                Path<?> path = paths.get(node.getSelector());
                if (path == null) {
                    System.out.println(comparison + ": no path for selector '" + node.getSelector() + "'");
                    continue;
                }
                // Both routes receive the same operator and argument list; the builder call runs
                // first as the string is assembled, so if it throws, the expression route is not
                // reached.
                System.out.println(comparison + ": builder " + builder.build(path, node.getOperator(), node.getArguments())
                        + ", expression " + ExpressionContext.defaultComparisonOperatorMapping().get(node.getOperator())
                        .apply(composite, path, node.getArguments()));
            } catch (RuntimeException e) {
                // Any runtime failure from parsing, the cast or either route prints its message,
                // and the loop moves on to the next comparison.
                System.out.println(comparison + ": " + e.getMessage());
            }
        }
    }
}
