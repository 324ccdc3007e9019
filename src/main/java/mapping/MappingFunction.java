package mapping;

/** A mapping of one value to another (ScannerCallback's map kinds). */
public interface MappingFunction {
    Object map(Object t);
}
