/*
 * Contract for handing a list of report files to a sender that returns a boolean.
 */
package unnamed;

import java.io.File;
import java.util.List;

public interface FileSender {
    boolean send(List<File> reportFiles);
}
