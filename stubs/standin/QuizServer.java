package standin;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the quiz server (POST /getTqs on the quiz server base in AppViewModelFactory). It serves
 * the quizzes of a data file, {"pageSize":N,"tabs":[{"name":...,"tqs":[quiz, ...]}, ...]} (DATA,
 * relative to the project root, is the one a run uses), and answers each request from its body:
 * "tab" names the tab ("" for the first), "currentPage" the page (0 and 1 are the first). The
 * reply is {"errorCode":0,"status":"ok","data":{"tabs":[the tab names],"data":{"tab",
 * "currentPage","pageSize","totalPages","totalSize","tqs":[the page's quizzes]}}}; for a tab the
 * file lacks, errorCode is 1 and data holds the tab names only. requests keeps each request body.
 */
public class QuizServer {

    public static final File DATA = new File("stubs/standin/quizs_server.json");

    public final List<JSONObject> requests = new CopyOnWriteArrayList<>();
    private final JSONObject data;

    public QuizServer(LocalServer server, File data) throws IOException, JSONException {
        this.data = new JSONObject(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8));
        server.route("/getTqs", this::answer);
    }

    private String answer(String body) throws JSONException {
        JSONObject request = new JSONObject(body);
        requests.add(request);
        String wanted = request.getString("tab");
        JSONArray tabs = data.getJSONArray("tabs");
        JSONArray names = new JSONArray();
        JSONObject tab = null;
        for (int i = 0; i < tabs.length(); i++) {
            String name = tabs.getJSONObject(i).getString("name");
            names.put(name);
            if (tab == null && (wanted.isEmpty() || wanted.equals(name))) {
                tab = tabs.getJSONObject(i);
            }
        }
        JSONObject reply = new JSONObject().put("data", new JSONObject().put("tabs", names));
        if (tab == null) {
            return reply.put("errorCode", 1).put("status", "no tab " + wanted).toString();
        }
        int pageSize = data.getInt("pageSize");
        int page = Math.max(1, request.getInt("currentPage"));
        JSONArray quizzes = tab.getJSONArray("tqs");
        JSONArray onPage = new JSONArray();
        for (int i = (page - 1) * pageSize; i < Math.min(page * pageSize, quizzes.length()); i++) {
            onPage.put(quizzes.get(i));
        }
        reply.getJSONObject("data").put("data", new JSONObject()
                .put("tab", tab.getString("name"))
                .put("currentPage", page)
                .put("pageSize", pageSize)
                .put("totalPages", (quizzes.length() + pageSize - 1) / pageSize)
                .put("totalSize", quizzes.length())
                .put("tqs", onPage));
        return reply.put("errorCode", 0).put("status", "ok").toString();
    }
}
