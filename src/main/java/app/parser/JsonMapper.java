package app.parser;

/** The same JSON mapper as {@link json.JsonMapper}, under the name these callers import. */
public class JsonMapper extends json.JsonMapper {
}
