/*
 * Checks that DefaultPredicateBuilder, holding the eleven operator handlers, turns an RSQL
 * operator and string arguments on a Querydsl path into the expected predicate. Each test makes
 * paths from one untyped root and compares the result, by Querydsl expression equality, with the
 * predicate written directly against the path. The cases cover null tokens, ordering, membership,
 * length, size, the map path adapter and the two failure messages.
 */
package net.quavaria;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.Predicate;
import com.querydsl.core.types.dsl.DatePath;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.MapPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathBuilder;
import com.querydsl.core.types.dsl.SetPath;
import com.querydsl.core.types.dsl.StringPath;

import cz.jirutka.rsql.parser.ast.ComparisonOperator;
import cz.jirutka.rsql.parser.ast.RSQLOperators;

import java.time.LocalDate;
import java.util.List;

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
import net.quavaria.path.DefaultPathAdapterFactory;

import org.junit.jupiter.api.Test;
import org.springframework.core.convert.ConversionService;
import org.springframework.format.support.DefaultFormattingConversionService;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class DefaultPredicateBuilderTest {

    /**
     * Single-constant enum so the equality test can check that the text RED is converted to the
     * enum constant.
     */
    enum Color { RED }

    private final ConversionService conversionService = new DefaultFormattingConversionService();

    /**
     * All eleven operators share the one conversion service, which the tests rely on for turning
     * argument text into Integer, LocalDate or enum values.
     */
    private final PredicateBuilder builder = new DefaultPredicateBuilder(List.of(new Eq(conversionService),
            new Ne(conversionService), new Gt(conversionService), new Goe(conversionService),
            new Lt(conversionService), new Loe(conversionService), new In(conversionService),
            new NotIn(conversionService), new Length(conversionService), new SizeEq(conversionService),
            new SizeNq(conversionService)));

    /**
     * Root typed as Object, so each path is made from a name and a value type without any entity
     * class.
     */
    private final PathBuilder<Object> person = new PathBuilder<>(Object.class, "person");
    private final StringPath name = person.getString("name");
    private final NumberPath<Integer> age = person.getNumber("age", Integer.class);

    /**
     * Wraps the varargs in List.of, which rejects null elements, so a null argument cannot reach
     * the builder through this helper.
     */
    private Predicate build(Path<?> path, ComparisonOperator operator, String... arguments) {
        return builder.build(path, operator, List.of(arguments));
    }

    @Test
    void equality() {
        EnumPath<Color> color = person.getEnum("color", Color.class);
        DatePath<LocalDate> born = person.getDate("born", LocalDate.class);
        // On a string path EQUAL gives a case-insensitive match, while NOT_EQUAL below gives a
        // plain ne.
        assertEquals(name.equalsIgnoreCase("John"), build(name, RSQLOperators.EQUAL, "John"));
        // The null token is matched in either case, NULL here and null on the next line, and
        // becomes a null check rather than a comparison.
        assertEquals(name.isNull(), build(name, RSQLOperators.EQUAL, "NULL"));
        assertEquals(name.isNotNull(), build(name, RSQLOperators.NOT_EQUAL, "null"));
        assertEquals(name.ne("Ann"), build(name, RSQLOperators.NOT_EQUAL, "Ann"));
        assertEquals(color.eq(Color.RED), build(color, RSQLOperators.EQUAL, "RED"));
        assertEquals(born.eq(LocalDate.of(2020, 1, 2)), build(born, RSQLOperators.EQUAL, "2020-01-02"));
        // An empty argument yields no predicate at all rather than an exception.
        assertNull(build(age, RSQLOperators.EQUAL, ""));
    }

    @Test
    void ordering() {
        assertEquals(age.gt(30), build(age, RSQLOperators.GREATER_THAN, "30"));
        assertEquals(age.goe(30), build(age, RSQLOperators.GREATER_THAN_OR_EQUAL, "30"));
        assertEquals(age.lt(30), build(age, RSQLOperators.LESS_THAN, "30"));
        assertEquals(age.loe(30), build(age, RSQLOperators.LESS_THAN_OR_EQUAL, "30"));
        // Ordering on a string path is not handled by these operators and gives null instead of
        // throwing.
        assertNull(build(name, RSQLOperators.GREATER_THAN, "x"));
    }

    @Test
    void membership() {
        assertEquals(age.in(1, 2), build(age, RSQLOperators.IN, "1", "2"));
        assertEquals(age.notIn(1, 2), build(age, RSQLOperators.NOT_IN, "1", "2"));
    }

    @Test
    void length() {
        assertEquals(name.length().eq(4), build(name, new ComparisonOperator("=length="), "4"));
    }

    @Test
    void size() {
        SetPath<String, ?> tags = person.getSet("tags", String.class);
        ListPath<String, ?> items = person.getList("items", String.class);
        // The =sizene= symbol maps to ne on the collection size, and the same size handling covers
        // both set and list paths.
        assertEquals(tags.size().eq(2), build(tags, new ComparisonOperator("=size="), "2"));
        assertEquals(items.size().ne(0), build(items, new ComparisonOperator("=sizene="), "0"));
    }

    @Test
    void mapAdapterBuildsValueExpressions() {
        MapPath<String, String, ?> attributes = person.getMap("attributes", String.class, String.class);
        // The factory's adapter for a map path is cast back to MapPath, and the check is that its
        // contains builds the same expression as the original path.
        MapPath<String, String, ?> adapter = (MapPath<String, String, ?>) new DefaultPathAdapterFactory()
                .getPathAdapter(attributes).get();
        assertEquals(attributes.contains("k", "v"), adapter.contains("k", "v"));
    }

    @Test
    void unsupportedPathAndUnmappedOperatorThrow() {
        // A mapped operator on a path it cannot handle, such as length on a number, fails with one
        // message, while a symbol with no mapping at all fails with another.
        RuntimeException unsupported = assertThrows(RuntimeException.class,
                () -> build(age, new ComparisonOperator("=length="), "3"));
        assertTrue(unsupported.getMessage().startsWith("operation symbol does not support"));
        RuntimeException unmapped = assertThrows(RuntimeException.class,
                () -> build(name, new ComparisonOperator("=like="), "x"));
        assertTrue(unmapped.getMessage().endsWith("does not have predicateOperator mapping."));
    }
}
