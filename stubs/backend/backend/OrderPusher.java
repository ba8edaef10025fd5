// Part of the backend replacement (see Backend): pushes instant Q&A orders to the teachers' RabbitMQ
// queues on the broker of this machine (mq.host / mq.port, default 127.0.0.1:5672, guest).
package backend;

import com.google.gson.Gson;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;

import java.nio.charset.StandardCharsets;
import java.util.Map;

public class OrderPusher {
    private final Backend backend;
    private Connection connection;
    private Channel channel;

    OrderPusher(Backend backend) {
        this.backend = backend;
        backend.onEvent((event, subject) -> {
            if (event.equals("question")) {
                offer((Teaching.Question) subject);
            }
        });
    }

    static String queue(Accounts.Teacher t) {
        return "app_teacher_queue_" + t.id;
    }

    private synchronized Channel channel() throws Exception {
        if (channel == null || !channel.isOpen()) {
            ConnectionFactory f = new ConnectionFactory();
            f.setHost(System.getProperty("mq.host", "127.0.0.1"));
            f.setPort(Integer.getInteger("mq.port", 5672));
            connection = f.newConnection();
            channel = connection.createChannel();
        }
        return channel;
    }

    /** The teacher's queue, made when the teacher signs in so that the app can bind it. */
    synchronized void declare(Accounts.Teacher t) {
        try {
            Channel ch = channel();
            ch.queueDeclare(queue(t), true, false, false, null);
            ch.queuePurge(queue(t));
        } catch (Exception e) {
            System.err.println("backend: no broker for " + queue(t) + ": " + e);
        }
    }

    /** A message of the given type about the question, to the teacher's queue. */
    public synchronized void push(Accounts.Teacher t, String type, Teaching.Question q) {
        Map<String, Object> data = Money.entry("id", q.id, "solveQuestionRecordId", q.id, "userId", q.student.id,
                "userName", q.student.name, "userGender", q.student.gender, "teacherGender", "男", "gradeId", q.student.gradeId,
                "subjectId", q.subjectId, "description", q.description, "questionImageUrl", q.imageJson(),
                "orderStatus", q.status, "teacherId", t.id, "enableCloseCamera", 1);
        String body = new Gson().toJson(Money.entry("type", type, "dateTime", Money.now(), "userId", q.student.id, "Data", data));
        try {
            channel().basicPublish("", queue(t), null, body.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException("backend: cannot push to " + queue(t), e);
        }
    }

    /** A new question is offered to every teacher on duty who has not declined it. */
    private void offer(Teaching.Question q) {
        for (Accounts.Teacher t : backend.accounts.byToken.values().stream().distinct().toArray(Accounts.Teacher[]::new)) {
            if (t.online && !q.declinedBy.contains(t.id)) {
                push(t, "call", q);
            }
        }
    }

    synchronized void close() {
        try {
            if (connection != null) {
                connection.close();
            }
        } catch (Exception ignored) {
        }
        connection = null;
        channel = null;
    }
}
